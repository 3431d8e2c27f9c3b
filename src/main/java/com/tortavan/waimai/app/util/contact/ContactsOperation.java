/*
 * Facade for counting, exporting and restoring phone contacts. It picks one of two helpers by the
 * device's API level and forwards each call unchanged. Both helpers are built in the constructor
 * from the same Context. Every public method tests SDK_VERSION > 4, so API level 5 and up goes to
 * backVer5 and lower levels go to backVer4. Results come straight from the chosen helper, so the
 * nested map shape and any null come from there. The setters replace a helper, and later calls use
 * the replacement.
 */
package com.tortavan.waimai.app.util.contact;

import android.content.Context;
import android.os.Build;

import com.tortavan.waimai.app.vo.ContactVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Description 联系人操作类
 */
public class ContactsOperation {
	private Context context;
	/**
	 * Read once when the class loads, so the branch each method takes is the same for the whole
	 * process.
	 */
	private static final int SDK_VERSION = Build.VERSION.SDK_INT;
	private ContactsBackupForVer5Net backVer5;
	private ContactsBackupForVer4Net backVer4;

	//回调接口
	public interface OnUpdateProgress {
		void sendMessage(int max, int progress);
	}

	public ContactsOperation(Context context) {
		this.context = context;
		backVer5 = new ContactsBackupForVer5Net(context);
		backVer4 = new ContactsBackupForVer4Net(context);
	}

	/**
	 * 获得手机通讯录联系人的总数量
	 * @return int 手机通讯录联系人的总数量
	 */
	public int getAllContactsAmount() {
		int amount = 0;
		// The test is strictly greater than 4, so API level 4 takes the backVer4 branch and level
		// 5 takes the backVer5 branch.
		if (SDK_VERSION > 4) {
			amount = backVer5.getAllContactsAmount();
		} else {
			amount = backVer4.getAllContactsAmount();
		}
		return amount;
	}

	/**
	 * 导出手机通讯录联系人
	 * @param update 回调
	 * @return each_contact_map_list 所有的联系人信息
	 */
	public HashMap<String, HashMap<String, List<HashMap<String, String>>>> getAllContact(OnUpdateProgress update) {
		// Starts null and is always overwritten by the chosen helper, which also receives the
		// update callback to report max and progress.
		HashMap<String, HashMap<String, List<HashMap<String, String>>>> each_contact_map_list = null;
		if (SDK_VERSION > 4) {
			each_contact_map_list = backVer5.getAllContacts(update);
		} else {
			each_contact_map_list = backVer4.getAllContacts(update);
		}
		return each_contact_map_list;
	}

	/**
	 * 每导出一个联系人，就将其添加至结果集
	 * @return personListMap
	 */
	public HashMap<String, HashMap<String, List<HashMap<String, String>>>> getContactsList() {
		// Uses the same branch as getAllContact, but no progress callback is passed to the helper.
		HashMap<String, HashMap<String, List<HashMap<String, String>>>> personListMap = null;
		if(SDK_VERSION > 4){
			personListMap = backVer5.getPersonListMap();
		} else {
			personListMap = backVer4.getPersonListMap();
		}
		return personListMap;
	}

	/**
	 * 获得所有含有手机号的联系人信息
	 */
	public ArrayList<HashMap<String, String>> getAllContactsWithPhoneNumberList(){
		ArrayList<HashMap<String, String>> personList = null;
		if (SDK_VERSION > 4) {
			personList = backVer5.getAllContactsWithPhoneNumberList();
		} else {
			personList = backVer4.getAllContactsWithPhoneNumberList();
		}
		return personList;
	}

	/**
	 * 获得手机通讯录中的所有联系人
	 * @return allContactsList
	 */
	public ArrayList<ContactVO> getAllContactsList(){
		ArrayList<ContactVO> allContactsList = null;
		if (SDK_VERSION > 4) {
			allContactsList = backVer5.getAllContactsList();
		} else {
			allContactsList = backVer4.getAllContactsList();
		}
		return allContactsList;

	}

	/**
	 * 获得手机通讯录中的所有包含邮箱地址的联系人
	 * @return allContactsListByEmail
	 */
	public ArrayList<ContactVO> getAllContactsListByEmail(){
		ArrayList<ContactVO> allContactsListByEmail = null;
		if (SDK_VERSION > 4) {
			allContactsListByEmail = backVer5.getAllContactsListByEmail();
		} else {
			allContactsListByEmail = backVer4.getAllContactsListByEmail();
		}
		return allContactsListByEmail;
	}

	/**
	 * 将之前备份的联系人恢复至手机通讯录
	 * @param personListMap
	 * @param mOnUpdateProgress
	 */
	public int recoveryContacts(HashMap<String, HashMap<String, List<HashMap<String, String>>>> personListMap, OnUpdateProgress mOnUpdateProgress) {
		int ret = 0;
		if (SDK_VERSION > 4) {
			ret = backVer5.recoveryContacts(personListMap, mOnUpdateProgress);
		} else {
			// The two helpers take the same arguments in opposite order: the callback comes first
			// for backVer4 and second for backVer5.
			ret = backVer4.recoveryContacts(mOnUpdateProgress, personListMap);
		}
		return ret;
	}

	public ContactsBackupForVer5Net getBackVer5() {
		return backVer5;
	}

	public void setBackVer5(ContactsBackupForVer5Net backVer5) {
		this.backVer5 = backVer5;
	}

	public ContactsBackupForVer4Net getBackVer4() {
		return backVer4;
	}

	public void setBackVer4(ContactsBackupForVer4Net backVer4) {
		this.backVer4 = backVer4;
	}

}
