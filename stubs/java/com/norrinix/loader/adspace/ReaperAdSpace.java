// Stand-in for the Reaper ad SDK (not served by any registry): an ad position to load an ad for.
package com.norrinix.loader.adspace;

public class ReaperAdSpace {

    private final String posId;

    public ReaperAdSpace(String posId) {
        this.posId = posId;
    }

    public String getPosId() {
        return posId;
    }
}
