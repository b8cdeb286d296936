/*
 * Wraps one PlayStats holder of view, play and finish counts; the stats reference is null until
 * setStats is called.
 */
package com.bytedance.sdk.dp.feed;

public class LoadConfig {
    private PlayStats stats;

    public PlayStats getStats() {
        return stats;
    }

    public void setStats(PlayStats stats) {
        this.stats = stats;
    }

    /**
     * Each count is an int that starts at 0 and is stored as given, without range or overflow
     * checks.
     */
    public static class PlayStats {
        private int viewCount;
        private int playCount;
        private int finishCount;

        public int getViewCount() {
            return viewCount;
        }

        public void setViewCount(int viewCount) {
            this.viewCount = viewCount;
        }

        public int getPlayCount() {
            return playCount;
        }

        public void setPlayCount(int playCount) {
            this.playCount = playCount;
        }

        public int getFinishCount() {
            return finishCount;
        }

        public void setFinishCount(int finishCount) {
            this.finishCount = finishCount;
        }
    }
}
