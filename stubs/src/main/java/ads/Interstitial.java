package ads;

/**
 * Stand-in for the ad service's full-screen ad: it keeps the unit it loaded and fetches nothing.
 */
public final class Interstitial {
    private String unitId;

    public void load(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitId() {
        return unitId;
    }
}
