package com.elrirel.luxury.market.bean;

/**
 * 车险一级险种下的二级选项（FinanceInsuranceOneBean.twos 的一项）。目前没有代码读取它的字段
 */
public class FinanceInsuranceTwoBean {
}
