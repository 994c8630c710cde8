package p;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Appearance;
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.CompositingMode;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.Light;
import javax.microedition.m3g.Material;
import javax.microedition.m3g.PolygonMode;
import javax.microedition.m3g.RayIntersection;
import javax.microedition.m3g.Texture2D;
import javax.microedition.m3g.Transform;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class AlienInvasion extends MIDlet 
{
	private int loading = 100;
	private int language = 0;
	private int game = 0;
	private int mission = 4;
	private RecordStore rec;
	private Display d;
	private CanvasAttackPlane c;
	private Briffing brif;
	private int[] razmerDisplay;
	private Level level;
	
	static final class Level extends Canvas 
	{
		private final AlienInvasion owner;
		private boolean initi = false; // загрузка экрана завершена
		private Transform trCam; // координаты самолета
		private Transform trPohva; // координаты поха
		private Transform[] trIno; // массив координатов индикаторов
		private Transform[] trDopObject;
		private RayIntersection rayIntersection; // сие нужно для GLPick - выведение пересечения предметов с лучом камеры
		private boolean[] keyc; // клавиши 0 - вверх, 1 - вниз, 2 - влево, 3 - вправо, 4 - центр/5, 5 - 0, 6 - 1, 7 - 3, 8 - 7, 9 - 9, 10 и 11 - софт-клавиши, 12 - *, 13 - #
		private int[] hellIno; // жизни индикаторов, если меньше или равно 0, то значит умерли.
		private boolean isEmptyDopObject;
		private int frame;
		private long[] timeKeyRot; // время последнего нажатия
		private long[] timeKeyRotStop; // время окончания нажатия
		private float[] lastRot;
		private float[] lastRotCam;
		private boolean miscom; // миссия выполнена
		private boolean eventsActivThis; // события активированы текущие
		private int widRamka; // ширина рамки событий, высота из количества строк
		private int thisPage; // текущая страница
		private float[][] cooIno; // координаты индикаторов
		private float[][] rotIno; // вращения индикаторов
		private int skokoIno; // их сколько
		private int[] idInGroup; // их ID
		private int skokoDopObject;
		
		public boolean getInitLevel() 
		{
			return initi;
		}
		
		/**
		 * Подбирает угол (в градусах, с шагом в 1 градус), на который нужно повернуть точку (0, гипотенуза),
		 * чтобы её x стал не меньше katet.
		 * @param katet первый катет
		 * @param katet2 второй катет
		 * @return угол в градусах
		 */
		private double getAngle(double katet, double katet2) 
		{
			// Steps the point (0, hypotenuse) clockwise by 1 degree until its x reaches katet, so
			// the result is negative and accurate to a degree. For katet 3 and katet2 4 the
			// hypotenuse is 5, and x = 5 sin a first reaches 3 at 37 degrees, giving -37.
			double gipotenuza = Math.sqrt(katet * katet + katet2 * katet2);
			double x = 0;
			double y = gipotenuza;
			double angleStart = 0.0;
			boolean kruty = true; // крутить ли дальше координаты?
			
			// When katet is at least a positive katet2, the answer lies beyond 45 degrees, so the
			// search skips the first 45 steps. With katet2 0 the ratio is infinite and this branch
			// is taken.
			if ((katet / katet2) >= 1.0) 
			{
				double[] point = rotatePoint(x, y, -45);
				x = point[0];
				y = point[1];
				angleStart = -45.0;
			}
			
			// Ends because x grows toward the hypotenuse, which is never smaller than katet.
			while (kruty)
			{
				if (x < katet) 
				{
					angleStart -= 1.0;
					double[] point = rotatePoint(x, y, -1);
					x = point[0];
					y = point[1];
				}
				else
				{
					kruty = false;
				}
			}
			
			return angleStart;
		}
		
		/**
		 * Вращает точку (xp,yp) на угол angle(в градусах) против часовой стрелки
		 * @param xp x координата точки
		 * @param yp y координата точки
		 * @param angle угол, на который повернут точка
		 * @return double [0] - x, double [1] - y;
		 */
		private double[] rotatePoint(double xp, double yp, int angle) 
		{
			double[] arr = new double[2];
			// Degrees to radians (pi / 180). A positive angle turns counterclockwise.
			double rads = angle * 0.017453292519943295;
			arr[0] = java.lang.Math.cos(rads) * xp - java.lang.Math.sin(rads) * yp;
			arr[1] = java.lang.Math.sin(rads) * xp + java.lang.Math.cos(rads) * yp;	
			return arr;
		}

		private float[][] setRotateTimeFps2(long[] arrTime, long[] arrTimeStop, float[] constRot, int skokoPara, int fps, int[] kakieKey) 
		{
			long thisTime = System.currentTimeMillis();
			int countKey = arrTime.length;
			// Keys are processed in groups of skokoPara. Group i uses constRot[i], and kakieKey
			// maps each slot to its keyc index. Slots past cikl1 * skokoPara stay zero.
			int cikl1 = countKey / skokoPara; // кол-во полуциклов цикла постоянного перещета
			float[][] thisRot = new float[2][countKey];
			
			int keyId = 0;
			for (int i = 0; i < cikl1; i++) 
			{
				for (int j = 0; j < skokoPara; j++) 
				{
					long raznica = 0;
					boolean nazad = keyc[kakieKey[keyId]];// нажатие нет, опускание да!
					if (!nazad) 
					{
						raznica = thisTime - arrTimeStop[keyId];
					}
					else 
					{
						raznica = thisTime - arrTime[keyId];
					}
					
					// For the first second after a press, the rotation ramps up with proport =
					// 1000 / elapsed. At 250 ms proport is 4, so row 1 gets constRot / 4 and row 0
					// gets that value divided by fps. After a release it decays from lastRot in
					// the same way. Past one second, a held key gives the full value and a
					// released one gives 0.
					if (raznica < 1000)// покадровая анимация
					{
						// An elapsed time of 0 or less leaves the slot at zero and avoids dividing
						// by zero.
						if (raznica > 0) 
						{
							int proport = 1000 / (int) raznica;
							if (proport > 0) 
							{
								if (!nazad) 
								{
									thisRot[0][keyId] = (lastRot[keyId] - (lastRot[keyId] / proport)) * 15 / fps;
									thisRot[1][keyId] = lastRotCam[keyId] - (lastRotCam[keyId] / proport);
								} 
								else 
								{
									thisRot[0][keyId] = constRot[i] / proport / fps;
									thisRot[1][keyId] = constRot[i] / proport;
									// Saved only while the key is held, so the decay after release
									// starts from the last ramp value.
									lastRot[keyId] = thisRot[0][keyId];
									lastRotCam[keyId] = thisRot[1][keyId];
								}
							}
						}
					}
					else// иначе, смещение соответсвющее fps
					{
						if (fps > 0 && nazad)
						{
							thisRot[0][keyId] = constRot[i] / fps;
							thisRot[1][keyId] = constRot[i];
						}
					}
					keyId++;
				}
			}
			
			return thisRot;
		}
		
		private float getFloatSpeed(int speedKmH) 
		{
			// Integer km/h to metres per frame: 360 km/h gives 360000 / 3600 = 100 m/s, and with
			// frame 25 that is 4. Each step truncates, so anything under 4 km/h becomes 0. frame
			// must not be 0.
			int speedNew = speedKmH * 1000;
			speedNew = speedNew / 60;
			speedNew = speedNew / 60;
			speedNew = speedNew / frame;
			return speedNew;
		}
		
		public void keyPressed(int keyCode) 
		{
			long timeSy = System.currentTimeMillis();
			// Ending the game does not stop the key from being recorded below.
			if(miscom) 
			{
				owner.konecGame();
			}
			switch(keyCode) 
			{
				case Canvas.KEY_STAR:
					keyc[12] = true;
					break;
				case Canvas.KEY_POUND:
					keyc[13] = true;
					break;
				case KEY_NUM0:
					keyc[5] = true;
					break;
				case KEY_NUM1:
					keyc[6] = true;
					// Keys 1 and 3 use rotation time slots 4 and 5.
					timeKeyRot[4] = timeSy;
					break;
				case KEY_NUM2:
					keyc[0] = true;
					timeKeyRot[0] = timeSy;
					break;
				case KEY_NUM3:
					keyc[7] = true;
					timeKeyRot[5] = timeSy;
					break;
				case KEY_NUM4:
					keyc[2] = true;
					timeKeyRot[2] = timeSy;
					break;
				case KEY_NUM5:
					keyc[4] = true;
					break;
				case KEY_NUM6:
					keyc[3] = true;
					timeKeyRot[3] = timeSy;
					break;
				case KEY_NUM7:
					keyc[8] = true;
					break;
				case KEY_NUM8:
					keyc[1] = true;
					timeKeyRot[1] = timeSy;
					break;
				case KEY_NUM9:
					keyc[9] = true;
					break;
				// Negative codes are device-specific direction, select and soft keys. They share
				// keyc and time slots with keys 2, 8, 4, 6 and 5.
				case -1:
					keyc[0] = true;
					timeKeyRot[0] = timeSy;
					break;
				case -2:
					keyc[1] = true;
					timeKeyRot[1] = timeSy;
					break;
				case -3:
					keyc[2] = true;
					timeKeyRot[2] = timeSy;
					break;
				case -4:
					keyc[3] = true;
					timeKeyRot[3] = timeSy;
					break;
				case -5:
					keyc[4] = true;
					break;
				case -6:
					keyc[10] = true;
					break;
				case -7:
					keyc[11] = true;
					if (eventsActivThis)
					{
						thisPage++;
					}
					break;
			}
		}
		
		public void keyReleased(int keyCode)
		{
			long timeSy = System.currentTimeMillis();
			switch(keyCode) 
			{
				case Canvas.KEY_STAR:
					keyc[12] = false;
					break;
				case Canvas.KEY_POUND:
					keyc[13] = false;
					break;
				case KEY_NUM0:
					keyc[5] = false;
					break;
				case KEY_NUM1:
					keyc[6] = false;
					timeKeyRotStop[4] = timeSy;
					break;
				case KEY_NUM2:
					keyc[0] = false;
					timeKeyRotStop[0] = timeSy;
					break;
				case KEY_NUM3:
					keyc[7] = false;
					timeKeyRotStop[5] = timeSy;
					break;
				case KEY_NUM4:
					keyc[2] = false;
					timeKeyRotStop[2] = timeSy;
					break;
				case KEY_NUM5:
					keyc[4] = false;
					break;
				case KEY_NUM6:
					keyc[3] = false;
					timeKeyRotStop[3] = timeSy;
					break;
				case KEY_NUM7:
					keyc[8] = false;
					break;
				case KEY_NUM8:
					keyc[1] = false;
					timeKeyRotStop[1] = timeSy;
					break;
				case KEY_NUM9:
					keyc[9] = false;
					break;
				case -1:
					keyc[0] = false;
					timeKeyRotStop[0] = timeSy;
					break;
				case -2:
					keyc[1] = false;
					timeKeyRotStop[1] = timeSy;
					break;
				case -3:
					keyc[2] = false;
					timeKeyRotStop[2] = timeSy;
					break;
				case -4:
					keyc[3] = false;
					timeKeyRotStop[3] = timeSy;
					break;
				case -5:
					keyc[4] = false;
					break;
				case -6:
					keyc[10] = false;
					break;
				case -7:
					keyc[11] = false;
					break;
			}
		}
		
		/**
		 * 
		 * @param gp1 - группа, в которой ищется
		 * @param cama - камера, из которой ведётся поиск
		 * @param dd - делитель координат точки выборки (1/dd)
		 * @param setTrCam - трансформ камеры для поиска пересечения с почвой и доп. объектами
		 * @param uhitivatIno - искать ли индикаторы?
		 * @return ВОВРАЩАЕТ Vactor vec 0 - boolean[2] true, если столкновение есть. [0] - самолет, [1] - индикатор
		 *                      1 - int[1] - id индикатора
		 *                      2 - float[2] - дистанция до самолета/индикатора
		 */
		private Vector peresek(Group gp1, Camera cama, float dd, Transform setTrCam, boolean uhitivatIno) 
		{
			Vector vec = new Vector();
			// Works on duplicates, so moving the ground, extra objects and indicator node for the
			// test leaves the shown scene untouched.
			Group gp = (Group) gp1.duplicate();
			Camera camPeresek = (Camera) cama.duplicate();
			camPeresek.setTransform(setTrCam);
			gp.getChild(2).setTransform(trPohva); // устанавливаем трансформ почвы
			gp.addChild(camPeresek);
			boolean[] bol = new boolean[2]; // 0 - пересечение самолет, 1 - пересечение инд
			int[] ints = new int[1]; // индикатор в массиве
			float[] flot = new float[2]; // расстояние до 1. самолет, 2. индикатор
			if (isEmptyDopObject)
			{
				for (int i = 0; i < skokoDopObject; i++)
				{
					gp.getChild(idInGroup[i]).setTransform(trDopObject[i]);
					// The pick point is given as fractions of the viewport, so dd 2 aims at the
					// centre (0.5, 0.5). When several picks hit, the distance from the last one is
					// kept, not the nearest.
					if(gp.pick(-1, (1f/dd), (1f/dd), camPeresek, rayIntersection)) 
					{
						if (rayIntersection.getIntersected() != null)
						{
							bol[0] = true;
							flot[0] = rayIntersection.getDistance(); // получаем расстояние пересечения
						}
					}
				}
			}
			else
			{
				if(gp.pick(-1, (1f/dd), (1f/dd), camPeresek, rayIntersection)) 
				{
					if (rayIntersection.getIntersected() != null)
					{
						bol[0] = true;
						flot[0] = rayIntersection.getDistance(); // получаем расстояние пересечения
					}
				}
			}			
			
			// Indicators are always tested from trCam. setTrCam only affects the ground and object
			// test above.
			camPeresek.setTransform(trCam);
			if(uhitivatIno)
			{
				for (int i = 0; i < skokoIno; i++) 
				{
					if (hellIno[i] > 0)
					{
						// Child 1 is one indicator model moved to each living indicator in turn. A
						// hit counts only if the ray meets that node, not the ground.
						gp.getChild(1).setTransform(trIno[i]);
						if(gp.pick(-1, (1f/dd), (1f/dd), camPeresek, rayIntersection)) 
						{
							gp.getChild(1).setTransform(trIno[i]);
							if(rayIntersection.getIntersected().equals(gp.getChild(1))) 
							{
								bol[1] = true;
								// The last indicator hit wins.
								ints[0] = i;
								flot[1] = rayIntersection.getDistance();
							}
						}
					}
				}
			}
			vec.addElement(bol);
			vec.addElement(ints);
			vec.addElement(flot);
			
			return vec;
		}

		// paintTransparentRamka полупрозрачная рамка
		private void paintTransparentRamka(Graphics g, int wid, int hei, int cooXe, int cooYe) 
		{
			int[] pixelArray = new int[wid * hei];
			for(int i = 0; i < pixelArray.length; i++) 
			{
				// Alpha 0x9f is 159 of 255, about 62 percent opaque black.
				pixelArray[i] = 0x9f000000; // 9f - уровень прозрачности
			}
			g.drawRGB(pixelArray, 0, wid, cooXe, cooYe, wid, hei, true); // alpha true, прорачность включена, если нет то выйдет просто черный
		}

		private Vector getVectorStr(String str) 
		{
			// Widths are measured with the same large proportional font as the frame text, on a
			// throwaway image the size of the display.
			Image imgNaV = Image.createImage(owner.razmerDisplay[0], owner.razmerDisplay[1]);
			Graphics g = imgNaV.getGraphics();
			g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_LARGE));
			Vector vec = null;
			vec = new Vector();
			String slovo = "";
			String stroka = "";
			boolean jobs = true;
			int i = 0;
			
			// Splits at spaces into lines at most widRamka - 6 pixels wide. str must not be empty,
			// since the first character is read before any length check.
			while(jobs) 
			{
				if(!str.substring(i, i + 1).equals(" ")) 
				{
					slovo += str.substring(i, i + 1);
					i++;
					if(i >= str.length()) 
					{
						jobs = false;
					}
				} 
				else 
				{
					slovo += str.substring(i, i + 1);
					// A single word too wide for a line is cut one character at a time until its
					// head fits.
					if (getWidthString(slovo, g) > widRamka - 6) 
					{
						if (!stroka.equals("")) 
						{
							vec.addElement(stroka);
						}
						boolean rab = true;
						int minus = 1;
						while (rab) 
						{
							if (getWidthString(slovo.substring(0, slovo.length() - minus), g) < widRamka - 6) 
							{
								vec.addElement(slovo.substring(0, slovo.length() - minus));
								stroka = slovo.substring(slovo.length() - (minus - 1), slovo.length() - 1);
								slovo = "";
								rab = false;
							}
							else
							{
								minus++; // укорачиваем слово, пока не влезет в рамку
							}
						}
						i++;
					}
					else 
					{
						if (getWidthString(stroka + slovo, g) > widRamka - 6)
						{
							if (!stroka.equals("")) 
							{
								vec.addElement(stroka);
							}
							i++;
							stroka = slovo;
							slovo = "";
						} 
						else 
						{
							stroka += slovo;
							slovo = "";
							i++;
						}
					}
				}
				if (i >= str.length()) 
				{
					if (!slovo.equals("") || !stroka.equals("")) 
					{
						if (getWidthString(stroka + slovo, g) > widRamka - 6) 
						{
							vec.addElement(stroka);
							vec.addElement(slovo);
						} 
						else 
						{
							vec.addElement(stroka + slovo);
						}
						jobs = false;
					}
				}
			}
			return vec;
		}

		/**
		 * 
		 * @param image - текстура 2D
		 * @return texture2D
		 */
		private Texture2D getSuperTexture2D(Image image) 
		{
			Image2D img2D = new Image2D(Image2D.RGBA, image);
			Texture2D texture2 = new Texture2D(img2D);
			return texture2;
		}
		
		private Appearance getSuperAppearance(Texture2D texture) 
		{
			// The texture colour replaces the lit material colour.
			texture.setBlending(Texture2D.FUNC_REPLACE);
			Appearance cubeAppearance2 = new Appearance();
			CompositingMode cm = new CompositingMode();
			cm.setBlending(CompositingMode.ALPHA); // смешивание по альфе
			cm.setAlphaWriteEnable(true);// запись альфы включена
			// Threshold 1.0 drops every texel that is not fully opaque, so the texture acts as a
			// cut-out.
			cm.setAlphaThreshold(1.0f);// порог альфы
			cubeAppearance2.setCompositingMode(cm);
			Material mat = new Material();
			mat.setColor(Material.DIFFUSE,0xFFFFFFFF); // диффузный цвет
			cubeAppearance2.setMaterial(mat);
			PolygonMode pm = new PolygonMode();
			pm.setCulling(PolygonMode.CULL_NONE);// NONE - Две стороны, BACK - одна сторона
			cubeAppearance2.setPolygonMode(pm);
			
			return cubeAppearance2;
		}

		private Light getLight() 
		{
			Light light = new Light();
			light.setColor(0xffffffff);
			light.setMode(Light.AMBIENT); // рассеянный свет
			// Ambient light ignores spot angle and direction.
			light.setSpotAngle(10F);
			light.setIntensity(20); // интенсивность
			return light;
		}
		
		private void setCooIno(float[] cooI) 
		{
			cooIno = new float[skokoIno][3];
			cooIno = zanosVArray(cooIno, cooI, 3);
		}
		
		private void setRotIno(float[] rotI) 
		{
			rotIno = new float[skokoIno][2];
			rotIno = zanosVArray(rotIno, rotI, 2);
		}
		
		private void setCooAndRotIno(float[] coo, float[] rot) 
		{
			// skokoIno must be set first because both arrays are sized from it. 9 coordinates give
			// 3 indicators, and rot must then hold 6 values.
			skokoIno = coo.length / 3;
			setCooIno(coo);
			setRotIno(rot);
		}
		
		/**
		 * Заносит плоский массив out в двумерный массив in: по skokoVIn значений на каждый индикатор.
		 * @param in двумерный массив [skokoIno][skokoVIn]
		 * @param out одномерный массив значений подряд
		 * @param skokoVIn сколько значений приходится на один индикатор
		 * @return in
		 */
		private float[][] zanosVArray(float[][] in, float[] out, int skokoVIn) 
		{
			int idIno = 0;
			// i++ plus skokoVIn - 1 advances by skokoVIn, so with 3 values i runs 0, 3, 6.
			for (int i = 0; i < skokoIno * skokoVIn; i++, i += skokoVIn - 1) 
			{
				for (int c = 0; c < skokoVIn; c++)
				{
					in[idIno][c] = out[i + c];
				}
				
				idIno++;
			}
			return in;
		}
	}
	
	static final class Loading extends Canvas implements Runnable 
	{
		private final AlienInvasion owner;
		private boolean zagruzka;
		private boolean initZagruzka;
		private MyRandom rand;
		private int skokoNarisovano;
		private int[] arrkletki;
		private int[] colorkvadrat;
		private String arrKvadratov;
		private int wid, hei;
		private int offsetCooLoadtext;
		private boolean vverh;
		private String[] strLoad;
		private boolean init;
		private int[] razmerDisplay;
		private int heightStr;
		private Thread th;
		private String strE;
		
		public Loading(AlienInvasion aI) 
		{
			owner = aI;
			zagruzka = false;
			initZagruzka = false;
			skokoNarisovano = -1;
			offsetCooLoadtext = 0;
			vverh = true;
			init = false;
			strE = "";
			setFullScreenMode(true);
			
			// Drops the previous screens before loading starts.
			owner.c = null;
			owner.brif = null;
			
			th = new Thread(this);
			th.start();
		}
		
		protected void paint(Graphics g) 
		{
			g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_LARGE));
			
			if (!init) 
			{
				// Display size is taken from the clip of the first paint.
				razmerDisplay = new int[2];
				razmerDisplay[0] = g.getClipWidth();
				razmerDisplay[1] = g.getClipHeight();
				heightStr = g.getFont().getHeight();
				init = true;
			}

			paintLoad(g);
			// Requests the next frame at once, which keeps the animation running.
			repaint();
		}
		
		/**
		 * Рисует загрузку.
		 * @param g - холст
		 */
		private void paintLoad(Graphics g) 
		{
			g.setColor(0, 0, 0);
			g.fillRect(0, 0, razmerDisplay[0], razmerDisplay[1]);
			
			if (!initZagruzka) 
			{
				rand = new MyRandom();
				arrkletki = new int[100];
				for (int i = 0; i <= 99; i++) 
				{
					// -1 marks an empty slot so that cell 0 is not taken as already drawn.
					arrkletki[i] = -1;
				}
				colorkvadrat = new int[100];
				arrKvadratov = "";
				// Each cell is a tenth of the display plus 10 percent, so the 10 by 10 grid
				// overflows the edges. A 240-pixel width gives 26-pixel cells.
				wid = ((razmerDisplay[0] + (razmerDisplay[0] / 10)) / 10); // размер клетки
				hei = ((razmerDisplay[1] + (razmerDisplay[1] / 10)) / 10);
				
				strLoad = new String[5];
				strLoad[0] = "download";
				strLoad[1] = "Завантаження";
				strLoad[2] = "Загрузка";
				strLoad[3] = "télécharger";
				strLoad[4] = "Laden Sie";
				
				initZagruzka = true;
			}
			
			// Adds at most one cell per frame until owner.loading cells are shown. A value of 100
			// fills the grid.
			if (skokoNarisovano < (owner.loading - 1)) 
			{
				boolean poluhaty = true; // искать ли ещё свободную клетку
				int pl = 0;
				
				while (poluhaty) 
				{
					pl++;
					// Values of 100 or more are rejected, and at most 100 tries are made per
					// frame, so a frame may add nothing.
					int hisl = rand.getMyInt(7); // номер клетки: десятки - строка, единицы - столбец
					if (hisl < 100)
					{
						boolean esty = false;
						for (int i = 0; i <= 99; i++) 
						{
							if (arrkletki[i] == hisl) 
							{
								esty = true;
							}
						}

						if (!esty) 
						{
							skokoNarisovano++;
							arrkletki[skokoNarisovano] = hisl;
							colorkvadrat[skokoNarisovano] = 50;
							arrKvadratov += (";" + hisl);
							poluhaty = false;
						}
					}
					if (pl > 100) 
					{
						poluhaty = false;
					}
				}
			}
			
			// Вывод картинки
			for (int i = 0; i <= skokoNarisovano; i++) 
			{
				// Each cell brightens by one green step per frame, from 50 up to 245.
				if (colorkvadrat[i] < 245) 
				{
					colorkvadrat[i] += 1;
				}
				int cooX = 0;
				int cooY = 0;
				String coo = ("" + arrkletki[i]);
			
				if ((coo.length()) == 1) 
				{
					if (arrkletki[i] != 0) 
					{
						cooX = (arrkletki[i] * wid);
					}
				} 
				else 
				{
					String num1 = coo.substring(0, 1);
					String num2 = coo.substring(1, 2);
					int cooy = Integer.parseInt(num1);
					int coox = Integer.parseInt(num2);
					
					if (coox != 0) 
					{
						cooX = (coox * wid);
					}
					if (cooy != 0) 
					{
						cooY = (cooy * hei);
					}
				}
				g.setColor(0, colorkvadrat[i], 0);
				g.fillRect(cooX, cooY, wid, hei);
			}

			//анимация рисования загрузки
			if (vverh) {
				if (offsetCooLoadtext < 4) {
					offsetCooLoadtext += 1;
				} else {
					vverh = false;
				}
			} else {
				if (offsetCooLoadtext > 0) {
					offsetCooLoadtext -= 1;
				} else {
					vverh = true;
				}
			}
			g.setColor(255, 255, 255);
			g.drawString(strLoad[owner.language], razmerDisplay[0] - getWidthString(strLoad[owner.language], g), razmerDisplay[1] - offsetCooLoadtext - heightStr,
					Graphics.LEFT | Graphics.TOP);
		}
		
		private void pereh() 
		{
			owner.brif = new Briffing(owner);
			owner.d.setCurrent(owner.brif);
			th = null;
		}

		public boolean isSave()
		{
			boolean retu = false;
			try 
			{
				// Opening with create set to true makes an empty store if none exists. Only a
				// store with records counts as a save.
				owner.rec = RecordStore.openRecordStore("record", true);
				if (owner.rec.getNumRecords() > 0) 
				{
					retu = true;
				}
				owner.rec.closeRecordStore();
				return retu;
			}
			catch (RecordStoreException ex) 
			{
				ex.printStackTrace();
				return retu;
			}
		}

		public void run() 
		{
			switch (owner.game) 
			{
				case 2: // новая игра
					owner.mission = 0;
					pereh();
					break;
				case 3: // продолжить
					try 
					{
						owner.rec = RecordStore.openRecordStore("record", true);
						if (owner.rec.getNumRecords() > 0) 
						{
							// Record 1 holds the mission number as decimal text. With no records,
							// the current mission is kept.
							owner.mission = Integer.parseInt(new String(owner.rec.getRecord(1)));
						}
						owner.rec.closeRecordStore();
					} 
					catch (RecordStoreException ex) 
					{
						ex.printStackTrace();
					}
					pereh();
					break;
				case 4: // загрузка уровня
					strE = ">>";
					owner.level = new Level(owner, owner.mission);
					owner.d.setCurrent(owner.level);
					strE = "fewf";
					th = null;
					break;
			}
		}
		
	}
	
	private static final void paintStrel(int cooCenterX, int cooCenterY, int width, boolean vertices, int offset, Image[] img, Graphics g, int konfig) 
	{
		/*
		Полная стрелка
			1
		  2 + 0
		    3
		*/
		
		switch(konfig) 
		{
			// img holds arrow parts by position: 0 right, 1 up, 2 left, 3 down. Each sits width /
			// 2 + offset from the centre. Other konfig values draw nothing.
			case 0: // полная стрелка
				if (vertices) 
				{
					// верхняя картинка стрелке
					g.drawImage(img[1], cooCenterX, cooCenterY - ((width / 2) + offset), Graphics.HCENTER | Graphics.VCENTER);
					// нижняя
					g.drawImage(img[3], cooCenterX, cooCenterY + ((width / 2) + offset), Graphics.HCENTER | Graphics.VCENTER);
				} 
				else 
				{
					// левая картинка стрелке
					g.drawImage(img[2], cooCenterX - ((width / 2) + offset), cooCenterY, Graphics.HCENTER | Graphics.VCENTER);
					// правая
					g.drawImage(img[0], cooCenterX + ((width / 2) + offset), cooCenterY, Graphics.HCENTER | Graphics.VCENTER);
				}
				break;
			case 1: // №1
				if (vertices) 
				{
					// верхняя картинка стрелке
					g.drawImage(img[1], cooCenterX, cooCenterY - ((width / 2) + offset), Graphics.HCENTER | Graphics.VCENTER);
				} 
				else 
				{
					// левая картинка стрелке
					g.drawImage(img[2], cooCenterX - ((width / 2) + offset), cooCenterY, Graphics.HCENTER | Graphics.VCENTER);
				}
				break;
			case 2: // №2
				if (vertices) 
				{
					// нижняя
					g.drawImage(img[3], cooCenterX, cooCenterY + ((width / 2) + offset), Graphics.HCENTER | Graphics.VCENTER);
				} 
				else 
				{
					//правая
					g.drawImage(img[0], cooCenterX + ((width / 2) + offset), cooCenterY, Graphics.HCENTER | Graphics.VCENTER);
				}
				break;
		}
	}
	
	private static final int getWidthString(String str, Graphics g) 
	{
		int width = 0;
		
		// Measures with the font currently set on g, so callers set the font first.
		width = g.getFont().stringWidth(str);
		
		return width;
	}
}
