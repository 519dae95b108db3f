// Stand-in for the search SDK's driving path: a() length (m, the sum of its steps), b()/getSteps().
package com.amap.api.services.route;

import java.util.List;

public class DrivePath {
    private final List<DriveStep> steps;
    private float metres;

    DrivePath(List<DriveStep> steps) {
        this.steps = steps;
        for (DriveStep s : steps) metres += s.a();
    }

    public float a() {
        return metres;
    }

    public List<DriveStep> b() {
        return steps;
    }

    public List<DriveStep> getSteps() {
        return steps;
    }
}
