/*
 * Sends service calls to the server as SOAP-over-HTTP POSTs and returns the reply as a JSONObject.
 * callService builds the request JSON with RequestBuilder and hands it to parseResponse.
 * parseResponse encrypts it unless the type is "MT" and passes it to soapRequest. soapRequest
 * wraps the payload in an envelope, posts it to getServerUrl(), parses the XML reply with
 * XmlParser2, and returns the text between the first '{' and the last '}'. For type "PC2" the
 * token stored in AppPrefs under "token" goes into the envelope as a second element.
 */
package com.dalsalio.zsyybz.util;

import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.CoreProtocolPNames;
import org.json.JSONObject;

import com.dalsalio.zsyybz.data.AppPrefs;

/**
 *         接口请求封装
 */
public final class SoapHelper {

	/**
	 * The server's base URL: the setting "hospital.server" (a Java system property), by default
	 * the replacement server on this machine.
	 */
	public static String getServerUrl() {
		return System.getProperty("hospital.server", "http://127.0.0.1:8080");
	}

	/*
	 * soapRequest 返回来的数据 会在这里完成解析
	 */
	private static JSONObject parseResponse(String type, String json_str,
			String token) {
		JSONObject ret = null;
		// MT 类型直接发送原字符串，其他类型先加密
		try {
			// Any failure while encrypting, sending or parsing is printed and swallowed here.
			String xml_str = "MT".equals(type) ? json_str : CryptoUtils
					.encrypt(json_str);
			ret = new JSONObject(soapRequest(type, xml_str, token));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// If the reply is not valid JSON, callers get an empty object instead of null.
		if (ret == null)
			return new JSONObject();
		return ret;
	}

	/**
	 * 使用SOAP方式与服务器交互，PC2 类型会附带本地保存的 token
	 *
	 * @return JSONObject 返回应答的JSONObject，构造请求出错时为 null
	 */
	public static JSONObject callService(String type, String serviceCode,
			String operation, JSONObject params) {
		JSONObject ret = null;
		try {
			// Only "PC2" calls read the stored token, with "" when none is saved; all other types
			// pass null, and soapRequest then adds no token element.
			if ("PC2".equals(type)) {
				ret = parseResponse(type, RequestBuilder.buildRequest(
						serviceCode, operation, params).toString(),
						AppPrefs.readString("token", ""));
			} else {
				ret = parseResponse(type, RequestBuilder.buildRequest(
						serviceCode, operation, params).toString(), null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Null only if building the request threw; otherwise parseResponse always returns an
		// object, possibly empty.
		return ret;
	}

	/**
	 * 构造SOAP报文并发送请求，返回应答中截取出的JSON字符串，失败时返回错误JSON
	 */
	private static String soapRequest(String type, String json_str, String token) {
		Log.i("me", "最终调用 getSoapData type=" + type);
		// This error JSON is the result whenever the request is skipped, the status is not
		// accepted, there is no entity, the reply has no braces, or an exception is caught.
		String jsonStr = RequestBuilder.buildErrorJson("0002", "请求数据失败，请稍后重试");
		InputStream inputStream = null;
		ByteArrayOutputStream baos = null;
		try {
			// The endpoint is the hospital.server setting (see getServerUrl); the original encrypted
			// endpoint below stays as it was and is not used. The value is used as both the POST
			// target and the SOAPAction header. If it is empty, no request is sent and the error
			// JSON is returned.
			String SOAP_ACTION = getServerUrl(); /*
			String SOAP_ACTION = new String(
					CryptoUtils
							.decrypt("y66qaFutaGAN5K0vqJiF5wZVYSUSHAsBrBBYdLgnS1WbOBKlSGs79O2XAU2o"
									+ " 50qaufDfQ67E+P0JT0Z7i0vndmVOgGO0t8Y6"));
			*/
			Log.i("me", "SOAP_ACTION======" + SOAP_ACTION);
			if (!TextUtils.isEmpty(SOAP_ACTION)) {
				HttpClient client = new DefaultHttpClient();
				// 200000 ms, i.e. 200 seconds, for both connecting and waiting for data.
				client.getParams().setIntParameter(
						CoreConnectionPNames.SO_TIMEOUT, 200000);
				client.getParams().setIntParameter(
						CoreConnectionPNames.CONNECTION_TIMEOUT, 200000);
				client.getParams().setParameter(
						CoreProtocolPNames.HTTP_CONTENT_CHARSET, "UTF-8");
				HttpPost postMethod = new HttpPost(SOAP_ACTION);
				postMethod.addHeader("User-Agent", "kSOAP/2.0");
				postMethod.addHeader("SOAPAction", SOAP_ACTION);
				postMethod.addHeader("Content-Type", "text/xml");
				postMethod.addHeader("Connection", "close");
				postMethod.addHeader("Accept-Encoding", "gzip");

				// Builds v:Envelope, which declares four namespaces and holds an empty v:Header
				// and a v:Body. Inside the body is an element named after the type, e.g. n0:PC2.
				// That element holds a jsonstr element with the payload text and, for PC2, a
				// following token element.
				XmlNode envelope = new XmlNode();
				XmlNode jsonstr = new XmlNode();
				jsonstr.addAttribute(new KeyValue("i:type", "d:string"));
				jsonstr.setTagName("jsonstr");
				jsonstr.setText(json_str);

				XmlNode xml_token = null;

				if ("PC2".equals(type)) {
					xml_token = new XmlNode();
					xml_token.addAttribute(new KeyValue("i:type", "d:string"));
					xml_token.setTagName("token");
					xml_token.setText(token);
				}

				KeyValue attr_ns = new KeyValue("xmlns:n0",
						"http://ws.service.example/");
				KeyValue attr_id = new KeyValue("id", "o0");
				KeyValue attr_root = new KeyValue("c:root", "1");
				XmlNode body_method = new XmlNode();
				body_method.setTagName("n0:" + type);
				body_method.addAttribute(attr_ns);
				body_method.addAttribute(attr_id);
				body_method.addAttribute(attr_root);
				body_method.addChild(jsonstr);

				if (xml_token != null) {
					body_method.addChild(xml_token);
				}

				XmlNode header = new XmlNode();
				header.setTagName("v:Header");
				XmlNode bodys = new XmlNode();
				bodys.setTagName("v:Body");
				bodys.addChild(body_method);

				envelope.setTagName("v:Envelope");
				KeyValue attr_i = new KeyValue("xmlns:i",
						"http://www.w3.org/2001/XMLSchema-instance");
				KeyValue attr_d = new KeyValue("xmlns:d",
						"http://www.w3.org/2001/XMLSchema");
				KeyValue attr_c = new KeyValue("xmlns:c",
						"http://schemas.xmlsoap.org/soap/encoding/");
				KeyValue attr_v = new KeyValue("xmlns:v",
						"http://schemas.xmlsoap.org/soap/envelope/");

				envelope.addAttribute(attr_i);
				envelope.addAttribute(attr_d);
				envelope.addAttribute(attr_c);
				envelope.addAttribute(attr_v);
				envelope.addChild(header);
				envelope.addChild(bodys);

				String xmlStr = envelope.toXmlString();

				StringEntity entity = new StringEntity(xmlStr, "UTF-8");
				postMethod.setEntity(entity);
				// Replies other than 200 or 206 are not read and leave the error JSON in place.
				HttpResponse response = client.execute(postMethod);
				if (response != null) {
					int code = response.getStatusLine().getStatusCode();
					Log.i("me", "服务器返回code:" + code + " response=" + response);
					if (code == 200 || code == 206) {

						HttpEntity resEntity = response.getEntity();
						if (resEntity != null) {
							inputStream = resEntity.getContent();
							// The body is unzipped only when the server marks it as gzip in
							// Content-Encoding; otherwise the raw stream is read.
							if (resEntity.getContentEncoding() != null
									&& "gzip".equalsIgnoreCase(resEntity
											.getContentEncoding().getValue())) {
								inputStream = new GZIPInputStream(inputStream);
							}

							byte[] buf = new byte[1024 * 4];
							int len = 0;
							// 重复读入流到输出流
							baos = new ByteArrayOutputStream();
							while ((len = inputStream.read(buf)) != -1) {
								baos.write(buf, 0, len);
							}

							Log.i("me", "SOAP_ACTION======" + SOAP_ACTION
									+ " content-length="
									+ resEntity.getContentLength() + " len="
									+ len);// 这个之前的len是-1啊
							// The bytes are decoded with the platform default charset, not the
							// UTF-8 used for the request.
							String str = new String(baos.toByteArray());
							Log.i("me", "最终结果替换前str=" + str);
							// &quot; is turned back into a plain quote before parsing, so the JSON
							// inside the reply keeps its quotes.
							XmlNode parse = XmlParser2.parseXml(
									str.replaceAll("&quot;", "\""), "UTF-8");
							String result = parse.toXmlString();
							Log.i("me", "最终结果截取前  jsonStr =" + result);
							// Keeps the span from the first '{' through the last '}', e.g.
							// "<r>{"code":"0"}</r>" yields {"code":"0"}. Text with no braces
							// leaves the error JSON unchanged.
							if (result.contains("{") && result.contains("}")) {
								jsonStr = result.substring(result
										.indexOf("{"), result.lastIndexOf("}") + 1);
							}

						}

					}

				}

			}

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			Log.i("me", "UnsupportedEncodingException  " + e.toString());
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			Log.i("me", "ClientProtocolException  " + e.toString());
		} catch (IOException e) {
			e.printStackTrace();
			Log.i("me", "IOException  " + e.toString());
		} catch (IllegalStateException e) {
			e.printStackTrace();
			Log.i("me", "IllegalStateException  " + e.toString());
		} catch (Exception e) {
			e.printStackTrace();
			Log.i("me", "其他Exception  " + e.toString());
		} finally {

			// Both streams are closed whether or not an exception occurred; close failures are
			// only logged.
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException igore) {
					igore.printStackTrace();
					Log.i("me", "inputStream.close() IOException "
							+ igore.toString());
				}
			}
			if (baos != null) {
				try {
					baos.close();
				} catch (IOException igore) {
					igore.printStackTrace();
					Log.i("me", "baos.close() IOException " + igore.toString());
				}
			}
		}
		Log.i("me", "调用方法结束前  jsonStr =" + jsonStr);
		return jsonStr;
	}

}
