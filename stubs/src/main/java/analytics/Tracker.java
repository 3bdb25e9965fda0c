package analytics;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the analytics service: it records the tracked screens in order and sends nothing.
 */
public final class Tracker {
    private static final Tracker INSTANCE = new Tracker();
    private final List<String> pages = new ArrayList<>();

    public static Tracker getInstance() {
        return INSTANCE;
    }

    public void trackPageView(String path) {
        pages.add(path);
    }

    public List<String> getPages() {
        return pages;
    }
}
