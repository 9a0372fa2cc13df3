// Stand-in for AT Internet's tracker (not served): keeps its state, logs (tag "ATInternet") each hit.
package com.atinternet.tracker;

public class Screen {

    private final Tracker tracker;
    private final String name;
    private final String[] chapters = new String[3];
    private final CustomVars customVars = new CustomVars();
    private Integer level2;

    Screen(Tracker tracker, String name) {
        this.tracker = tracker;
        this.name = name;
    }

    public Screen setLevel2(int level2) {
        this.level2 = level2;
        return this;
    }

    public Screen setChapter1(String chapter) {
        chapters[0] = chapter;
        return this;
    }

    public Screen setChapter2(String chapter) {
        chapters[1] = chapter;
        return this;
    }

    public Screen setChapter3(String chapter) {
        chapters[2] = chapter;
        return this;
    }

    public CustomVars CustomVars() {
        return customVars;
    }

    /**
     * Only logs the hit through the tracker in this stub, whereas the AT Internet SDK sends a
     * page-view hit.
     */
    public void sendView() {
        StringBuilder page = new StringBuilder();
        for (String chapter : chapters) {
            if (chapter != null) {
                page.append(chapter).append("::");
            }
        }
        tracker.send("page=" + page + name + " level2=" + level2 + " vars=" + customVars);
    }
}
