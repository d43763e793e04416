package game;

/**
 * An analytics request that records a page view.
 */
public final class PageViewRequest extends AnalyticsTracker2 {

    /** The URI of the page. */
    private String pagePath;

    /** The title of the page. */
    private String pageTitle;

    /**
     * Create a page view hit type, specifying the URI of the page viewed.
     *
     * @param path URI to page, must not be empty.
     * @throws IllegalArgumentException If the URI is empty.
     */
    public PageViewRequest(String path) {
        // Passes a null title, so utmdt is never sent for requests built here.
        this(null, path);
    }

    /**
     * Create a page view hit type, specifying the URI of the page viewed.
     * The title is not stored; the page title is always left unset.
     *
     * @param title The title of the page viewed.
     * @param path URI to page, must not be empty.
     * @throws IllegalArgumentException If the URI is empty.
     */
    private PageViewRequest(String title, String path) {
        // The check runs before the slash is added, so an empty path is rejected rather than
        // becoming "/".
        if (StringUtil.isEmpty(path)) {
            throw new IllegalArgumentException("URI must not be empty.");
        }

        pageTitle = null;
        pagePath = path;
        // For example "menu" becomes "/menu", while "/menu" is kept as it is.
        if (!pagePath.startsWith("/")) {
            pagePath = "/" + pagePath;
        }
    }


    final AnalyticsTracker buildParams() {
        AnalyticsTracker params = super.buildParams();

        params.setParam("utmp", RecordStorage.encode(pagePath));
        if (!StringUtil.isEmpty(pageTitle)) {
            params.setParam("utmdt", RecordStorage.encode(pageTitle));
        }

        return params;
    }
}
