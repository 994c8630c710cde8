/*
 * Fetches a text-and-image banner over HTTP and returns its fields in a Vector. requestBanner
 * builds a GET request from device properties, a hashed random page id and any cookie kept from
 * the previous response. It then reads the body, decodes &amp; entities and pulls four tag values
 * out with getStringParams. getBanner downloads the picture and assembles the Vector. The conn,
 * is, cookies and retu fields are shared between these methods, so calls on one instance must not
 * overlap.
 */
package p;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.security.DigestException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Image;

public class Plus1Banners {
	/**
	 * Connection and stream are fields so requestBanner, getBanner and their catch blocks can
	 * close whatever is open; both methods reuse them.
	 */
	private HttpConnection conn;
	private InputStream is;

	private String razmerDisplay;
	private String platform;
	private String locale; 
	private String configuration; 
	private String profiles; 
	/**
	 * Holds the Set-Cookie header from the last successful response; it is null until then, so the
	 * first request sends no Cookie header.
	 */
	private String cookies; 

	/**
	 * Opening tags whose text getStringParams extracts; their order fixes the indices getBanner
	 * reads: 0 title, 1 content, 2 picture URL, 3 link.
	 */
	private String params [];
	private Image imgBanner; 
	private Random ran;

	private boolean runs = true;
	private int number;

	/**
	 * Status or error text for the latest request; it is null after a successful parse.
	 */
	private String retu;
	
	public Plus1Banners (String setRazmerDisplay) {
		ran = new Random();

		razmerDisplay = setRazmerDisplay;
		platform = System.getProperty("microedition.platform");
        locale = System.getProperty("microedition.locale");
		configuration = System.getProperty("microedition.configuration");
		profiles = System.getProperty("microedition.profiles");

        params = new String [4];
		params [0] = "<title>";
		params [1] = "<content>";
		params [2] = "<pictureUrlPng>";
		params [3] = "<link>";
	}

	// запрос и получение баннера
	public Vector requestBanner () {
		
		// A value from 0 to 1499; the SHA-1 hex of its decimal string becomes pageId, so 42 is
		// hashed as the text "42".
		number = ran.nextInt (1500);

		retu = "";
		String [] returnsStringArray = null;

        try {
			conn = null;
            is = null;		
            
            // 1 передаем адрес обращения
            conn = (HttpConnection) Connector.open ("http://ro.plus1.wapstart.ru/?area=application&version=2&pageId="
										+sha1(number+"")+"&id=PLUS1_APP_ID&encoding=1");
            // 2 передаем метод запроса
            conn.setRequestMethod(HttpConnection.GET);
            // 3 передаем разрешение экрана
          	conn.setRequestProperty("x-display-metrics", razmerDisplay);
            // 4 передаем информацию по поводу платформы, профиля и конфигурации
			conn.setRequestProperty ("User-Agent", platform +" Profile/"+profiles+" Configuration/"+configuration);
			// 5 передаем тип приложения
			conn.setRequestProperty ("x-application-type", "Java ME");
			// 6 передаем избранную кодировку набора символов 
			conn.setRequestProperty ("Accept-Charset", "utf-8, iso-8859-1, iso-10646-ucs-2; q=0.6");
			// 7 передаем избранный язык по приоритету
			conn.setRequestProperty ("Accept-Language", "ru;q=1.0, en;q=0.5, de;q=0.5, uk;q=0.5, ro;q=0.5, bg;q=0.5");
			// 8 передаем дополнительную информацию по поводу допустимых типов содержимого
			conn.setRequestProperty ("Accept", "text/javascript, text/ecmascript, application/x-javascript, text/html, application/vnd.wap.xhtml+xml, application/xhtml+xml, text/css, multipart/mixed, text/vnd.wap.wml, application/vnd.wap.wmlc, application/vnd.wap.wmlscriptc, application/java-archive, application/java, application/x-java-archive, text/vnd.sun.j2me.app-descriptor, application/vnd.oma.drm.message, application/vnd.oma.drm.content, application/vnd.wap.mms-message, application/vnd.wap.sic, text/x-co-desc, application/vnd.oma.dd+xml, */*");
			// 9 передаем информацию по поводу промежуточного узла
			conn.setRequestProperty ("Via", "1.1 Comverse 6.0.4.1");
			// 10 передаем имя хоста
			conn.setRequestProperty ("Host","ro.plus1.wapstart.ru");
			// 11 передаем информацию по поводу imei
			String imei = detectIMEI();
			// detectIMEI returns null when no known property is set, and the header is then left
			// out.
			if (imei != null) {
                conn.setRequestProperty ("x-device-imei", imei);
            }
			// 12 передаем информацию по поводу локации
			conn.setRequestProperty ("x-preferred-locale", locale);
			// 13 передаем информацию по поводу нашей сессии
			if (cookies != null) {
				conn.setRequestProperty ("Cookie", cookies);
	        }
			
	        // отправка запроса, получение ответа
	        if (conn.getResponseCode() == HttpConnection.HTTP_OK) {
		        is = conn.openInputStream();
				
				// Spins for about one second before the body is read.
				long tims = System.currentTimeMillis();
				while (System.currentTimeMillis() - tims < 1000) {}
				
				// читаем весь ответ до конца потока, а не только то, что уже пришло
				ByteArrayOutputStream bos = new ByteArrayOutputStream ();
				byte [] buffer = new byte [512];
				// Each pass writes only its n bytes, so a short final chunk adds no stale bytes
				// from the buffer.
				for (int n = is.read (buffer); n != -1; n = is.read (buffer)) {
					bos.write (buffer, 0, n);
				}
				int sko = bos.size();
				if (sko > 0) {
					retu = new String (bos.toByteArray (), "UTF-8"); // UTF-8

					// делаем замену &amp; на &
					boolean razbor = true;
					// Repeats until no "&amp;" remains, so nested escapes also collapse:
					// "a&amp;amp;b" becomes "a&amp;b" and then "a&b".
					while (razbor) {
						int pos = retu.indexOf ("&amp;");
						if (pos != -1) {
							String st1 = retu.substring (0, pos);
							String st2 = retu.substring (pos+5);
							retu = st1+"&"+st2;
						} else {
							razbor = false;
						}
					}
					
					// A body equal to this fixed marker yields no parameters, so getBanner later
					// returns null.
					if (!retu.equals("<!-- i4jgij4pfd4ssd -->")) {
						returnsStringArray = getStringParams (retu, params);
						// retu becomes null on success, so the Vector's third element is null on
						// this path.
						retu = null;
					} else {
						retu = "Не найдено..";
					}
					
					// получение кук
					cookies = conn.getHeaderField ("Set-Cookie");
				} else {
					retu += "Cервер ничего не отдаёт..";
				}

				if (is != null)
					is.close();
	        } else {
	        	retu = "Сервер говорит не отом:)";
	        }

			if (conn != null)
		    	conn.close();

        } catch (Exception e) {
			// Appended, not assigned, so text set before the failure stays in front.
			retu += "Ошибка загрузки, возможно подключения к интернета нету";
			if (conn != null) {
			    try {
			    	if (is != null)
			    		is.close();
                    conn.close();
			    } catch (Exception ex) {
			    	retu = "Ошибка закрытия потока";
			    }
            }
		} 

		// returnsStringArray is still null on every failure path, which makes getBanner return
		// null.
		return getBanner (returnsStringArray, retu);
	}


	// формируем объект на основе полученных данных
	public Vector getBanner (String [] returnsStringArray, String retu) {
		// Element order is title, content, status text, picture, link; callers read the Vector by
		// these positions.
		Vector vec = new Vector();
		if (returnsStringArray != null) {
			try {
				vec.addElement (returnsStringArray[0]); // title
				vec.addElement (returnsStringArray[1]); // content
				vec.addElement (retu); // res
				
				// A missing or empty picture URL discards the whole banner rather than returning
				// text only.
				if (returnsStringArray[2] != null && !returnsStringArray[2].equals("")) { // это если был адрес картинки отличный от пустоты
					conn = (HttpConnection) Connector.open (returnsStringArray[2]);
					is = conn.openInputStream();
					// Image.createImage reads the stream to decode the picture; any download or
					// decode failure lands in the catch and yields null.
					imgBanner = Image.createImage (is);
					is.close();
					conn.close();
					vec.addElement (imgBanner); // cвойство картинки
					vec.addElement (returnsStringArray[3]); // link
				} else {
					vec = null;
					retu = "Ошибка открытия изображения";
				}
			} catch (Exception ex) {
				vec = null;
				retu = "Ошибка вектора";
				// is or conn may be null or already closed here; the inner catch absorbs that.
				try {
					is.close();
					conn.close();
				} catch (Exception e) {
				}
			}
		} else {
			vec = null;
			retu = "Ошибка параметров";
		}
						
		return vec;
	}

	// возвращает массив с заданными параметрами
	private String [] getStringParams (String searh, String [] posleEtih) {
		// Entries stay null for tags that are absent or have no later "<".
		String [] retur = new String [posleEtih.length];
		for (int i = 0; i < posleEtih.length; i++) {
			int ind = searh.indexOf (posleEtih[i]);
			if (ind != -1) {
				// The value ends at the next "<" after the tag, so "<title>Hi</title>" gives "Hi";
				// a value containing "<" is cut there.
				int ind2 = searh.indexOf ("<", ind+(posleEtih[i].length()));
				if (ind2 != -1) {
					String sea = searh.substring (ind+posleEtih[i].length(), ind2);
					retur [i] = sea;
				}
			}
		}
		return retur;
	}


	/**
	 * Hashes 20 random bytes, giving a 40-character hex string.
	 */
	public String makeUniqueHash () {
		Random rnd = new Random ();
		byte [] data = new byte[20];
		for (int i = 0; i < 20; i++) {
			data[i] = (byte)rnd.nextInt ();
		}
		return sha1 (data);
	}
	public String sha1 (String text) {
		return sha1 (text.getBytes ());
	}

	/**
	 * Возвращает хэш sha1 массива байт
	 */
	public String sha1 (byte [] arr) {
		// Алгоритм хэширования
		MessageDigest medi;
		byte[] s1 = new byte[20]; // SHA-1 produces 160bits = 20 bytes.
		try {
			medi = MessageDigest.getInstance ("SHA-1");
			medi.update (arr, 0, arr.length);
			try {
				// Writes the 20-byte digest into s1; a DigestException only sets retu, and the hex
				// of s1 is still returned.
				medi.digest (s1, 0, s1.length);
			} catch (DigestException ex) {
				retu = "Ошибка дайджеста";
			}
		} catch (NoSuchAlgorithmException e) {
			retu = "Ошибка создания хеша";
			// A missing SHA-1 implementation is rethrown unchecked; when sha1 is called from
			// requestBanner, its catch turns this into a load error.
			throw new IllegalStateException ("Creating hash error: "+e.getMessage());
		}
		return convertToHex (s1);
	}

	// переводит массив байт в шестнадцатеричную строку
	private String convertToHex (byte [] data) { 
		StringBuffer buf = new StringBuffer ();
		for (int i = 0; i < data.length; i++) { 
			// Takes the high nibble first; the mask undoes sign extension, so byte -1 gives
			// 0x0FFFFFFF & 0x0F = 15, written 'f'.
			int halfbyte = (data[i] >>> 4) & 0x0F;
			int two_halfs = 0;
			// Runs twice per byte, high then low nibble, so 0xA3 becomes "a3" and each byte yields
			// two characters.
			do { 
				if ((0 <= halfbyte) && (halfbyte <= 9)) 
					buf.append ((char) ('0' + halfbyte));
				else 
					buf.append ((char) ('a' + (halfbyte - 10)));
				halfbyte = data[i] & 0x0F;
			} while (two_halfs++ < 1);
		} 
		return buf.toString ();
	} 

	/**
	 * Checks if system property has one of the most common properties
	 * that store IMEI.
	 * @return IMEI value, or <code>null</code> if IMEI property was not found
	 */
	public static String detectIMEI() {
        String[] propertyList = new String[] {"phone.imei", "com.nokia.imei",
            "com.nokia.mid.imei", "com.sonyericsson.imei", "com.samsung.imei",
            "IMEI", "com.motorola.IMEI", "com.siemens.IMEI", "com.lge.imei"};

        // Properties are tried in list order and the first non-null one wins.
        for (int i = 0; i < propertyList.length; i++) {
            String imei = System.getProperty(propertyList[i]);
            if (imei != null) {
                return imei;
            }
        }

        return null;
    }
}
