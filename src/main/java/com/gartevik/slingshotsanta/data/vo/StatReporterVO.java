/*
 * Device id, model, version code and ad manager for the stats report.
 */
package com.gartevik.slingshotsanta.data.vo;

import com.gartevik.slingshotsanta.manager.AdManager;

public class StatReporterVO {
    public String androidId;
    public String model;
    public String version;
    public AdManager adManager;
}
