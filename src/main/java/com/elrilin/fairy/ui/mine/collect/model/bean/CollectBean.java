package com.elrilin.fairy.ui.mine.collect.model.bean;

import java.io.Serializable;

/**
 * 全部收藏 的 bean
 */
public class CollectBean implements Serializable {
    /**
     * Serializable so that lists of these beans can be put into a Bundle and handed to the edit
     * screens.
     */
    public int id;//	商品ID
    public String title;//	商品名称
    public String audio;//	商品音频
    public String photo;//	商品图片
    public int time;
    public int isbuy;  // 是否已购买
    public String name;
    public long free_time;// 可试听时间

    public String tit1;
    public String tit2;
    public String cover;
    public String info1;
    public int type;  // 类型
    public int type1;
    public int type2;
    public String periods;
}
