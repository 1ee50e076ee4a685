/*
 * Saves and reads a user's account name and password in an SPUtils store passed in by the caller,
 * under two fixed keys. setAccount writes both values, and getAccount rebuilds an Account only
 * when both values are present.
 */
package com.torvibex.healthymall.module.login.util;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.torvibex.healthymall.module.login.bean.Account;

/*
* 保存用户账号密码
*
* */
public class AccountUtil {
	//保存用户账号密码
	public static void setAccount(SPUtils mSPUtils, Account account) {
		// A null account or a null store writes nothing.
		if (account == null || mSPUtils == null) {
			return;
		}
		String act = account.getAct();
		String pwd = account.getPwd();
		mSPUtils.put("com.torvibex.healthymall.act", act);
		mSPUtils.put("com.torvibex.healthymall.pwd", pwd);
	}

	//获取用户账号密码，任一为空时返回null
	public static Account getAccount(SPUtils mSPUtils) {
		Account mAccount = null;
		if (mSPUtils != null) {
			String act = mSPUtils.getString("com.torvibex.healthymall.act");
			String pwd = mSPUtils.getString("com.torvibex.healthymall.pwd");
			// For example, act "user1" with pwd "" gives null, so callers get both values or
			// nothing.
			if (!StringUtils.isEmpty(act) && !StringUtils.isEmpty(pwd)) {
				mAccount = new Account(act,pwd);
			}
		}
		return mAccount;
	}
}
