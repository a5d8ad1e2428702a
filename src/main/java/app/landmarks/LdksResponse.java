/*
 * Mutable holder for one parsed server answer. It keeps a code, a success flag, a refusal number,
 * a retry counter, message and error texts, and a result list created on the first addResult.
 */
package app.landmarks;

import java.util.ArrayList;

public class LdksResponse {
	/**
	 * Stays -1 until set; LdksPostBatchRequest reads it as a 1-based position in its batch.
	 */
	private int code = -1;
	private boolean success = false;
	private int refusalNumber = -1;
	private int retryCount = 0;
	private String errorText = null;
	private String messageText = null;
	/**
	 * Stays null until addResult, so resultCount and getResult treat a null list as empty.
	 */
	private ArrayList resultList = null;
	
	public void addResult(SyncBase result) {
		if (resultList == null)
			resultList = new ArrayList();	
		resultList.add(result);
	}
	
	public int resultCount() {
		return (resultList != null ? resultList.size() : 0);
	}

	public SyncBase firstResult() {
		return getResult(0);
	}

	public SyncBase getResult(int index) {
		// An index at or past the end returns null; a negative index still reaches ArrayList.get
		// and throws.
		return ((resultList != null) && (index < resultList.size()) ? (SyncBase) resultList.get(index) : null);
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}
	
	public boolean isSuccess() {
		return success;
	}
	
	public void setCode(int code) {
		this.code = code;
	}
	
	public int getCode() {
		return code;
	}
	
	public void setRefusalNumber(int number) {
		this.refusalNumber = number;
	}
	
	public int getRefusalNumber() {
		return refusalNumber;
	}
	
	public void incrementRetry() {
		retryCount++;
	}
	
	public int getRetryCount() {
		return retryCount;
	}
	
	public void setMessageText(String text) {
		this.messageText = text;
	}
	
	public String getMessageText() {
		return messageText;
	}
	
	public void setErrorText(String text) {
		this.errorText = text;
	}
	
	public String getErrorText() {
		return errorText;
	}
}
