/*
 * Holds parts of a person's name (title, given and middle names, and a suffix) as separate
 * strings. Nothing is trimmed, checked or joined here, and each part stays null until its setter
 * runs.
 */
package telnelor.model;

public class Person {

    private String title;
    private String given;
    private String middle;
    private String suffix;

    public String getMiddle() {
        return middle;
    }

    public void setMiddle(String middle) {
        this.middle = middle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGiven() {
        return given;
    }

    public void setGiven(String given) {
        this.given = given;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

}
