/*
 * Holds one parameter object for a dialog; serializing it fails unless that object is serializable
 * too.
 */
package jp.co.evsato.dot_ranger_free.Dialog;

import java.io.Serializable;

//ダイアログへ渡すパラメータの入れ物
public class DialogMessageObject implements Serializable {

	private static final long serialVersionUID = 1L;

	private Object mParam = null;

	public DialogMessageObject(){}

	public void setParam(Object param){
		mParam = param;
	}

	public Object getParam(){
		return mParam;
	}

}
