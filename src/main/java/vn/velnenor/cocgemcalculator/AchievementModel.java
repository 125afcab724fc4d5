/*
 * Holds one achievement as seven final strings, set once by the constructor and only read back
 * through getters. Gem rewards are kept as text, so any arithmetic on them needs parsing first.
 */
package vn.velnenor.cocgemcalculator;

/**
 * One achievement: its title, then the task text and gem reward of each of its three tiers.
 */
public class AchievementModel {
    private final String title;
    private final String des1;
    private final String gem1;
    private final String des2;
    private final String gem2;
    private final String des3;
    private final String gem3;

    /**
     * Arguments go title first, then the description and gem count of tier 1, 2 and 3 in turn. All
     * seven are String, so swapping a description with a gem count still compiles.
     */
    public AchievementModel(String title, String des1, String gem1, String des2, String gem2, String des3, String gem3) {
        this.title = title;
        this.des1 = des1;
        this.gem1 = gem1;
        this.des2 = des2;
        this.gem2 = gem2;
        this.des3 = des3;
        this.gem3 = gem3;
    }

    public String getTitle() {
        return title;
    }

    public String getDes1() {
        return des1;
    }

    public String getGem1() {
        return gem1;
    }

    public String getDes2() {
        return des2;
    }

    public String getGem2() {
        return gem2;
    }

    public String getDes3() {
        return des3;
    }

    public String getGem3() {
        return gem3;
    }
}
