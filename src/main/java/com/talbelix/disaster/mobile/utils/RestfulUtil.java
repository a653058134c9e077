/*
 * Sends JSON requests to REST services over GET, POST and multipart upload, using the Android port
 * of Apache HttpClient and Jackson. The on* methods call getCallRestful or postCallRestful, which
 * send the request through onHttpClient, parse the body into a Map and copy it onto a ResultSet
 * with BeanUtil. They then check isOptResult and turn each failure into a ServerException,
 * NetworkException or SystemException. Every call builds its own client and closes it once the
 * body is read, so no connection state is shared between calls. All request builders take their
 * timeouts from getRequestConfig.
 */
package com.talbelix.disaster.mobile.utils;

import com.talbelix.disaster.mobile.expt.NetworkException;
import com.talbelix.disaster.mobile.expt.ServerException;
import com.talbelix.disaster.mobile.expt.SystemException;
import com.talbelix.disaster.mobile.model.vo.ResultSet;

import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.HttpVersion;
import cz.msebera.android.httpclient.client.ClientProtocolException;
import cz.msebera.android.httpclient.client.config.RequestConfig;
import cz.msebera.android.httpclient.client.methods.HttpGet;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.entity.ContentType;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.entity.mime.HttpMultipartMode;
import cz.msebera.android.httpclient.entity.mime.MultipartEntityBuilder;
import cz.msebera.android.httpclient.impl.client.CloseableHttpClient;
import cz.msebera.android.httpclient.impl.client.HttpClientBuilder;
import cz.msebera.android.httpclient.util.EntityUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * restful工具类
 * <ul>
 * 	<li>
 * 	onGet（）用于封装get方式远程请求调用，return{@link com.talbelix.disaster.mobile.model.vo.ResultSet}，
 *  <br>ResultSet类用户接收服务端返回的信息
 *  </li>
 *  <li>
 *  onPost（）用于封装post方式远程请求调用，return{@link com.talbelix.disaster.mobile.model.vo.ResultSet}，
 *  <br>ResultSet类用户接收服务端返回的信息
 *  </li>
 *  <li>
 *  onGet|onPost（）{@link Class},return泛型 <br>
 *  泛型类用于接返回的实体
 *  </li>
 *  <li>
 *  onGet|onPost（）{@link Class},return泛型List<br>
 *  泛型类用于接返回的实体List数据
 *  </li>
 * </ul>
 * */
public class RestfulUtil {

    /**
     * 调用基于restful 的get请求封装方法
     * 返回处理后的ResultSet类信息
     * **/
	@SuppressWarnings({ "unchecked" })
	public static ResultSet onGet(String url) 
			throws NetworkException, ServerException, SystemException {
		
		// The catches run in order. A ServerException from the isOptResult check is rethrown with
		// its message. Any IOException becomes NetworkException; that covers connection failures,
		// timeouts and Jackson parse errors, since codehaus JsonProcessingException extends
		// IOException. Every other exception becomes SystemException.
		try {
			ResultSet result = getCallRestful(ResultSet.class, url);
			if(!result.isOptResult()) {
				throw new ServerException(result.getErrorMsg());
			}
			return result;
		} catch (ServerException e) {
			throw new ServerException(e.getMessage());
		} catch (IOException e) {
			throw new NetworkException("网络异常！");
		}catch (Exception e) {
			throw new SystemException("系统异常！");
		}
	}
	
	/**
	 * 调用基于restful 的get请求封装方法
	 * 返回用户自定义的泛型信息
	 * @param clazz <T>接收参数的实体类
	 * **/
	@SuppressWarnings({ "unchecked" })
	@Deprecated
	public static <T> T onGet(Class<T> clazz,String url) 
			throws NetworkException, ServerException, SystemException {
		
		try {
			ResultSet result = getCallRestful(ResultSet.class, url);
			if(!result.isOptResult()) {
				// This method takes its message from getOptMsg, where the other on* methods use
				// getErrorMsg.
				throw new ServerException(result.getOptMsg());
			}
			// A JSON object payload arrives as a Map and is copied onto clazz. Any other payload,
			// such as a string or number, is returned through an unchecked cast. A type mismatch
			// therefore only fails at the caller's assignment, outside this try, so it is not
			// wrapped.
			return Map.class.isInstance(result.getResultSet())?BeanUtil.mapToBean(clazz, (Map<String, Object>)result.getResultSet()):(T)result.getResultSet();
		} catch (ServerException e) {
			throw new ServerException(e.getMessage());
		} catch (IOException e) {
			throw new NetworkException("网络异常！");
		}catch (Exception e) {
			throw new SystemException("系统异常！");
		}
	}
	
	/**
	 * 调用基于restful 的get请求封装方法
	 * 返回用户自定义的泛型List信息
	 * @param clazz <T>接收参数的实体类
	 * **/
	@SuppressWarnings("unchecked")
	@Deprecated
	public static <T> List<T> onGetReturnList(Class<T> clazz,String url) 
			throws NetworkException, ServerException, SystemException {
		
		try {
			ResultSet result = getCallRestful(ResultSet.class, url);
			if(!result.isOptResult()) {
				throw new ServerException(result.getErrorMsg());
			}
			// The payload must be a JSON array of objects. A non-list payload fails the List cast,
			// and a non-object element fails inside the loop; both surface as SystemException. A
			// null payload gives an empty list, so callers never get null. Example:
			// [{"a":1},{"a":2}] yields two beans.
			List<Map<String, Object>> list = (List<Map<String, Object>>) result.getResultSet();
			if(list == null) {
				list = new ArrayList<Map<String,Object>>(0);
			}
			
			List<T> returnList = new ArrayList<T>(list.size());
			
			for(Map<String, Object> map:list) {
				returnList.add(BeanUtil.mapToBean(clazz, map));
			}
			
			return returnList;
		} catch (ServerException e) {
			throw new ServerException(e.getMessage());
		} catch (IOException e) {
			throw new NetworkException("网络异常！");
		}catch (Exception e) {
			throw new SystemException("系统异常！");
		}
	}
	
	/**
	 * 调用基于restful 的post请求封装方法
	 * 返回处理后的ResultSet类信息
	 * **/
	@Deprecated
	public static ResultSet onPost(String url,Object params) 
			throws NetworkException, ServerException, SystemException{
		
		try {
			// params is serialized to JSON by postCallRestful. Only the ResultSet envelope is
			// returned, without unwrapping its payload.
			ResultSet result = postCallRestful(ResultSet.class,url, params);
			if(!result.isOptResult()) {
				throw new ServerException(result.getErrorMsg());
			}
			return result;
		} catch (ServerException e) {
			throw new ServerException(e.getMessage());
		} catch (IOException e) {
			throw new NetworkException("网络异常！");
		}catch (Exception e) {
			throw new SystemException("系统异常！");
		}
	}
	
	/**
	 * 调用基于restful 的post请求封装方法
	 * 返回用户自定义的泛型信息
	 * @param clazz <T>接收参数的实体类
	 * **/
	@SuppressWarnings("unchecked")
	@Deprecated
	public static <T> T onPost(Class<T> clazz,String url,Object params) 
			throws NetworkException, ServerException, SystemException {
		
		try {
			ResultSet result = postCallRestful(ResultSet.class, url, params);
			if(!result.isOptResult()) {
				throw new ServerException(result.getErrorMsg());
			}
			return Map.class.isInstance(result.getResultSet())?BeanUtil.mapToBean(clazz, (Map<String, Object>)result.getResultSet()):(T)result.getResultSet();
		} catch (ServerException e) {
			throw new ServerException(e.getMessage());
		} catch (IOException e) {
			throw new NetworkException("网络异常！");
		}catch (Exception e) {
			throw new SystemException("系统异常！");
		}
	}
	
	/**
	 * 调用基于restful 的post请求封装方法
	 * 返回用户自定义的泛型List信息
	 * @param clazz <T>接收参数的实体类
	 * **/
	@SuppressWarnings("unchecked")
	@Deprecated
	public static <T> List<T> onPostReturnList(Class<T> clazz,String url,Object params) 
			throws NetworkException, ServerException, SystemException {
		
		try {
			ResultSet result = postCallRestful(ResultSet.class, url, params);
			if(!result.isOptResult()) {
				throw new ServerException(result.getErrorMsg());
			}
			// Same list handling as onGetReturnList: a null payload gives an empty list, and each
			// map element becomes one bean of clazz.
			List<Map<String, Object>> list = (List<Map<String, Object>>) result.getResultSet();
			if(list == null) {
				list = new ArrayList<Map<String,Object>>(0);
			}
			
			List<T> returnList = new ArrayList<T>(list.size());
			
			for(Map<String, Object> map:list) {
				returnList.add(BeanUtil.mapToBean(clazz, map));
			}
			
			return returnList;
		} catch (ServerException e) {
			throw new ServerException(e.getMessage());
		} catch (IOException e) {
			throw new NetworkException("网络异常！");
		}catch (Exception e) {
			throw new SystemException("系统异常！");
		}
	}
	/**
	 * get请求远程资源方法
	 * @param clazz 需要把请求的数据包装的class类
	 * @param url 请求地址
	 * **/
	public static <T> T getCallRestful(Class<T> clazz,String url) throws Exception {
		try {
			String resultStr = getCallRestful(url);
			// The body is first read as a generic Map and then copied onto clazz. A JSON array or
			// malformed body therefore fails in readValue with an IOException subtype. The rethrow
			// keeps the original exception type so the on* methods can sort it.
			return BeanUtil.mapToBean(clazz, new ObjectMapper().readValue(resultStr, Map.class));
		}catch (Exception e) {
			throw e;
		}
	}
	/**
	 * get请求远程资源方法
	 * @param url 请求地址
	 * **/
	public static String getCallRestful(String url) throws Exception {
		try {
			// Builds a GET request carrying the shared timeouts and returns the raw response body,
			// whatever the status code.
			return onHttpClient(getHttpGet(url));
		}catch (Exception e) {
			throw e;
		}
	}
	
	/**
	 * post请求远程资源方法
	 * @param clazz 需要把请求的数据包装的class类
	 * @param url 请求地址
	 * **/
	public static <T> T postCallRestful(Class<T> clazz,String url, Object params) throws Exception {
		try {
			
			String resultStr = postCallRestful(url, params);		
			// Uses the same Map-then-BeanUtil mapping as the GET variant, so both paths fill a
			// ResultSet the same way.
			return BeanUtil.mapToBean(clazz,new ObjectMapper().readValue(resultStr, Map.class));
		}catch (Exception e) {
			throw e;
		}
	}
	/**
	 * post请求远程资源方法
	 * @param url 请求地址
	 * @param params 以JSON方式提交的参数对象
	 * **/
	public static String postCallRestful(String url,Object params) throws Exception {
		try {
			String mimeType =  ContentType.APPLICATION_JSON.getMimeType();
			// A fresh ObjectMapper serializes params; a null params is sent as the JSON text null.
			// The body is encoded in the default charset, while the Content-Type header carries
			// only the mime type, with no charset parameter.
			String jsonStr = new ObjectMapper().writeValueAsString(params);
			return onHttpClient(getHttpPost(url, jsonStr, mimeType, Charset.defaultCharset()));
		}catch (Exception e) {
			throw e;
		}
	}
	
	public static <T> T uploadCallRestful(Class<T> clazz,String url,String json,File... files) throws IOException {
		// mimeType is null, so no Content-Type header is set and the multipart entity's own type,
		// with its boundary, is used. The reply is bound straight to clazz, with no isOptResult
		// check. The File overload opens and closes nothing itself.
		String resultStr = onHttpClient(getHttpPost(url, getMultipartEntity(json, files), null));
		ObjectMapper mapper = new ObjectMapper();
		return mapper.readValue(resultStr, clazz);
	}
	
	protected static HttpEntity getMultipartEntity(String json,File... files) {
		MultipartEntityBuilder builder = MultipartEntityBuilder.create();
		builder.setCharset(Charset.defaultCharset());
		builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
		// The json text always goes in a part named "comment". With no files, that part is the
		// whole body.
		builder.addTextBody("comment", json, ContentType.create(ContentType.TEXT_PLAIN.getMimeType(), Charset.defaultCharset()));
		int j =1;
		for(File file:files) {
			// Parts are numbered from 1 in argument order. Example: two files give parts file_1
			// and file_2, each sent as octet-stream under its own file name.
			builder.addBinaryBody("file_"+j, file, ContentType.APPLICATION_OCTET_STREAM, file.getName());
			j++;
		}
		return builder.build();
	}
	
	public static <T> T uploadCallRestful(Class<T> clazz,String url,String json,List<Entry<String, InputStream>> list) throws IOException {
		try {
			String resultStr = onHttpClient(getHttpPost(url, getMultipartEntity(json, list), null));
			ObjectMapper mapper = new ObjectMapper();
			return mapper.readValue(resultStr, clazz);
		}finally {
			// The finally block closes every stream in the list whether the request succeeded or
			// failed. The caller hands the streams over and must not use them afterwards.
			closeStream(list);
		}
	}
	
	protected static HttpEntity getMultipartEntity(String json,List<Entry<String, InputStream>> list) {
		MultipartEntityBuilder builder = MultipartEntityBuilder.create();
		builder.setCharset(Charset.defaultCharset());
		builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
		builder.addTextBody("comment", json, ContentType.create(ContentType.TEXT_PLAIN.getMimeType(), Charset.defaultCharset()));
		int j =1;
		for(Entry<String, InputStream> entry:list) {
			// Uses the same naming as the File overload: the stream for the n-th entry goes in
			// part file_n, under the entry's file name.
			builder.addBinaryBody("file_"+j, entry.getStream(), ContentType.APPLICATION_OCTET_STREAM,entry.getFileName());
			j++;
		}
		return builder.build();
	}
	
	protected static CloseableHttpClient getCloseableHttpClient() {
		// useSystemProperties makes the client read JVM system properties, such as proxy settings.
		// A new client is built for each request.
		return HttpClientBuilder.create().useSystemProperties().build();
	}
	/**
	 * POST方式远程资源封装
	 * @param entity 需要传输的entity对象
	 * @param url 请求地址
	 * */
	protected static HttpPost getHttpPost(String url,HttpEntity entity,String mimeType) {
		HttpPost httpPost = new HttpPost(url);
		httpPost.setEntity(entity);
		// The header is set only when a type is given. The multipart path passes null so the
		// entity's boundary-bearing type is kept.
		if(mimeType != null)
			httpPost.setHeader("Content-Type", mimeType);
		httpPost.setConfig(getRequestConfig());
		 /** * 配置http协议的版本 */
        httpPost.setProtocolVersion(HttpVersion.HTTP_1_1);
		return httpPost;
	}
	protected static HttpPost getHttpPost(String url,String entityStr,String mimeType,Charset charset) {
		HttpPost httpPost = new HttpPost(url);
		// The string is encoded with the given charset. The header set below replaces any
		// Content-Type the entity would supply.
		httpPost.setEntity(new StringEntity(entityStr, charset));
		httpPost.setHeader("Content-Type", mimeType);
		httpPost.setConfig(getRequestConfig());
		 /** * 配置http协议的版本 */
        httpPost.setProtocolVersion(HttpVersion.HTTP_1_1);
		return httpPost;
	}
	
	protected static HttpGet getHttpGet(String url) {
		HttpGet httpGet = new HttpGet(url);
		// GET and both POST builders share the same timeouts and force HTTP/1.1.
		httpGet.setConfig(getRequestConfig());
		 /** * 配置http协议的版本 */
        httpGet.setProtocolVersion(HttpVersion.HTTP_1_1);
		return httpGet;
	}
	/**
	 * 配置远程资源连接超时参数
	 * */
	protected static RequestConfig getRequestConfig() {
		RequestConfig.Builder builder =  RequestConfig.custom();
		
		// Values are in milliseconds. Connecting and waiting between data packets are each limited
		// to 30 s (30*1000 = 30000 ms). Waiting for a pooled connection is limited to 2 s.
		builder.setConnectTimeout(30*1000);
		builder.setSocketTimeout(30*1000);
		builder.setConnectionRequestTimeout(2*1000);
		
		return builder.build();
	}
	/**
	 * 远程资源封装请求处理
	 * @param request 需要传输的HttpUriRequest对象
	 * */
	protected static String onHttpClient(HttpUriRequest request) throws ClientProtocolException, IOException {
		// The client is closed in the finally block, so the body must be fully read before
		// returning. A streamed entity would be unusable afterwards.
		CloseableHttpClient httpClient = getCloseableHttpClient();
		try {
			HttpResponse response = httpClient.execute(request);
			// The whole body is read into a String before the client is closed, also on failure.
			// EntityUtils takes the charset from the response Content-Type, or ISO-8859-1 if none
			// is given. The status code is not examined, so any body that arrives is returned.
			return EntityUtils.toString(response.getEntity());
		} finally {
			httpClient.close();
		}
	}
	
	/**
	 * Pairs a file name with its content for the list-based upload, where K is String and V is an
	 * InputStream. It is a plain mutable holder.
	 */
	public static class Entry<K,V>{
		private K fileName;
		private V stream;
		
		public Entry(K fileName,V stream) {
			this.fileName = fileName;
			this.stream = stream;
		}
		
		public K getFileName() {
			return fileName;
		}
		public void setFileName(K fileName) {
			this.fileName = fileName;
		}
		public V getStream() {
			return stream;
		}
		public void setStream(V stream) {
			this.stream = stream;
		}
		
	}
	
	/**
	 * Closes the streams in list order. A null list is ignored.
	 */
	public static void closeStream(List<Entry<String, InputStream>> entrys) throws IOException {
		if(entrys != null){
			for(Entry<String, InputStream> entry:entrys) {
				entry.getStream().close();
			}
		}
	}
	
}
