package jp.co.evsato.dot_ranger_free.Network;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * 通信スレッド
 * One request per instance, run off the game thread. The game thread polls isComplete() each frame.
 */
public class MyNetworkThread extends Thread {
	private static final String TAG = MyNetworkThread.class.getSimpleName();
	private static final int TIMEOUT_MSEC = 5000;

	public enum HttpMethod { get, post }

	private final HttpMethod mMethod;
	private String mUrl;
	private String mBody;
	// The text "null" stands for a failed request: callers compare it and never decode it.
	private volatile String mResponse = "null";
	private volatile int mGetDataFlag = 0;
	private volatile boolean mIsEnd = false;
	private boolean mIsReported = false;

	public MyNetworkThread(HttpMethod method) {
		mMethod = method;
	}

	/**
	 * (url) for GET, (url, form body) for POST
	 */
	public void execute(String... args) {
		mUrl = args[0];
		mBody = (args.length > 1) ? args[1] : "";
		start();
	}

	@Override
	public void run() {
		HttpClient httpClient = new DefaultHttpClient();
		HttpParams httpParams = httpClient.getParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, TIMEOUT_MSEC);
		HttpConnectionParams.setSoTimeout(httpParams, TIMEOUT_MSEC);
		try {
			HttpUriRequest request;
			if (mMethod == HttpMethod.post) {
				HttpPost post = new HttpPost(mUrl);
				StringEntity entity = new StringEntity(mBody, "UTF-8");
				entity.setContentType("application/x-www-form-urlencoded");
				post.setEntity(entity);
				request = post;
			} else {
				request = new HttpGet(mUrl);
			}
			HttpResponse response = httpClient.execute(request);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				mResponse = EntityUtils.toString(response.getEntity(), "UTF-8");
				mGetDataFlag = 1;
			} else {
				android.util.Log.w(TAG, "HTTP " + response.getStatusLine().getStatusCode() + " : " + mUrl);
			}
		} catch (IOException e) {
			android.util.Log.w(TAG, "request failed : " + mUrl + " (" + e + ")");
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		mIsEnd = true;
	}

	/**
	 * True once, on the first poll after the request ended (success or failure).
	 */
	public boolean isComplete() {
		if (mIsEnd && !mIsReported) {
			mIsReported = true;
			return true;
		}
		return false;
	}

	public String getResponse() {
		return mResponse;
	}

	/**
	 * 1 when the server answered (HTTP 200), else 0
	 */
	public int getGetDataFlag() {
		return mGetDataFlag;
	}
}
