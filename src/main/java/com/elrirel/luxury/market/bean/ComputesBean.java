package com.elrirel.luxury.market.bean;

/**
 * 金融贷款接口 computes 列表的一项。目前没有代码读取它的字段，Gson 解析时忽略其内容
 */
public class ComputesBean {
}
