// Stand-in for Microsoft Clarity (com.microsoft.clarity, not served here): the project to record for.
package com.microsoft.clarity;

public class ClarityConfig {
    private final String projectId;

    public ClarityConfig(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectId() {
        return projectId;
    }
}
