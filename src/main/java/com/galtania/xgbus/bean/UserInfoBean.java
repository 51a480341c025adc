package com.galtania.xgbus.bean;

/**
 * Reply of member_person_info: the member row of LoadnewBean (user_name, user_pic, ...), under the
 * name the profile screens use.
 */
public class UserInfoBean extends LoadnewBean {
}
