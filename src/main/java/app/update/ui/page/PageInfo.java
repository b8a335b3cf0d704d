/*
 * Holds a page name that is set once at construction.
 */
package app.update.ui.page;

public class PageInfo {
    private String pageName;

    public PageInfo(String name) {
        this.pageName = name;
    }

    public String getPageName() {
        return this.pageName;
    }
}
