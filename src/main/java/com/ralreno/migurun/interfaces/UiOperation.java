/*
 * Screen contract extending View.OnClickListener: a layout resource id, three init hooks, and a
 * click handler that also receives a view id.
 */
package com.ralreno.migurun.interfaces;

import android.view.View;

public interface UiOperation extends View.OnClickListener {
        int getLayoutResID();
        //初始化控件 find
        void initView();
        //初始化控件事件
        void initListener();
        //初始化数据
        void initData();
       //处理控件事件
        void onClick(View v,int viewId);
}
