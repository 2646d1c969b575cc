package com.elrilin.fairy.ui.mine.collect.model.bean;

import com.elrilin.fairy.ui.mine.download.model.bean.DownloadBean;

/**
 * 全部收藏 的 bean
 * 字段与下载的 bean 相同（id, title, audio, cover, type, periods, time, isbuy, free_time ...），
 * 都在 DownloadBean 中，所以收藏和下载共用列表 adapter；Serializable 也来自 DownloadBean。
 */
public class CollectBean extends DownloadBean {
}
