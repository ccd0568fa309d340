package telnelor.model;

/**
 * A plain holder for a category. getImageUrl and getIcon return the same field.
 */
public class Category {

    private String id;
    private String title;
    private String icon;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    // The adapters show the category's icon as its image.
    public String getImageUrl() {
        return icon;
    }

}
