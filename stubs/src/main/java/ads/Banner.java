package ads;

/**
 * Stand-in for the ad service's banner: it keeps the unit it loaded, its placement and whether it
 * shows. It fetches and draws nothing.
 */
public final class Banner {
    private String unitId;
    private int placement;
    private boolean visible;

    public void load(String unitId) {
        this.unitId = unitId;
    }

    public void setPlacement(int placement) {
        this.placement = placement;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getUnitId() {
        return unitId;
    }

    public int getPlacement() {
        return placement;
    }

    public boolean isVisible() {
        return visible;
    }
}
