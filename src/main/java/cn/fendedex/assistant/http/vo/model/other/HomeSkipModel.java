/*
 * A link's title, which is public, and its URL, which is private and read through getSkip_url.
 */
package cn.fendedex.assistant.http.vo.model.other;

/**
 * The home tab's link: the text it shows and the page it opens.
 */
public class HomeSkipModel {
    public String skip_title;
    private String skip_url;

    public String getSkip_url() {
        return skip_url;
    }
}
