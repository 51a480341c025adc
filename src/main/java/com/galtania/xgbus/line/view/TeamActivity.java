package com.galtania.xgbus.line.view;

import com.galtania.xgbus.about.view.ProgramActivity;

/**
 * 首页输入"1609"进入的隐藏页面：开发团队，内容与"程序开发"页相同
 */
public class TeamActivity extends ProgramActivity {
}
