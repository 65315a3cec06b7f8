/*
 * Gives every list bean a shallow clone and one static view type that is shared by all instances
 * and subclasses, not kept per item.
 */
package com.ixrelia.beautyapp.bean.listmodule;

/**
 * 列表item所使用的数据基类
 * 添加 mViewType 字段，用来确定item的类型（视频或者文章等）
 * 该类需要被弃用，请在具体的使用处继承NotObfuscateInterface然后重写类型
 */

@Deprecated
public class BaseListData implements NotObfuscateInterface,Cloneable{

    /**
     * 存储item类型的唯一
     */
    public static int mViewType;

    /**
     * 获取当前item的type
     */
    public static int getViewType() {
        return BaseListData.mViewType;
    }

    /**
     * 设置当前item的type
     */
    public static void setViewType(int viewType){
        BaseListData.mViewType = viewType;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // Nested sections and lists stay shared between a copy and its original.
        return super.clone();
    }
}
