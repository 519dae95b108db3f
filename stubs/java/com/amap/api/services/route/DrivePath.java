// Stand-in for the search SDK's driving path (DrivePath): getDistance() length (m, the sum of its
// steps), getSteps().
package com.amap.api.services.route;

import java.util.List;

public class DrivePath {
    private final List<DriveStep> steps;
    private float metres;

    DrivePath(List<DriveStep> steps) {
        this.steps = steps;
        for (DriveStep s : steps) metres += s.getDistance();
    }

    public float getDistance() {
        return metres;
    }

    public List<DriveStep> getSteps() {
        return steps;
    }
}
