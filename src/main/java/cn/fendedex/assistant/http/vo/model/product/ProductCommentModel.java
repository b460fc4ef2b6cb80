/*
 * One comment on a product: the writer's nickname and its text.
 */
package cn.fendedex.assistant.http.vo.model.product;

public class ProductCommentModel {
    public String nick_name;
    public String content;
}
