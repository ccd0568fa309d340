/*
 * Holds display settings for one item: a numeric level, an enabled switch, and title, subtitle,
 * footer, label and color strings. Values are stored as given, with no range or format checks.
 */
package telnelor.model;

public class Settings {

    /**
     * New instances start at level 1 and disabled, while every string field starts null.
     */
    private int level = 1;
    private boolean enabled = false;

    private String title;
    private String subtitle;
    private String footer;
    private String label;
    /**
     * Kept as a plain string; its format is not parsed or checked here.
     */
    private String color;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getColor() {
        return color;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getFooter() {
        return footer;
    }

    public String getLabel() {
        return label;
    }

}
