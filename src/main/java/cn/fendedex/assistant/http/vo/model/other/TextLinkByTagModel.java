/*
 * A list of links, each with a title, a URL and the description and logo used when it is shared.
 */
package cn.fendedex.assistant.http.vo.model.other;

import java.util.List;

public class TextLinkByTagModel {
    public List<TextLink> list;

    public static class TextLink {
        public String title;
        public String url;
        public String share_desc;
        public String share_logo;
    }
}
