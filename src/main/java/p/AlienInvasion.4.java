package p;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Light;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.RayIntersection;
import javax.microedition.m3g.Sprite3D;
import javax.microedition.m3g.Transform;
import javax.microedition.midlet.MIDlet;

public final class AlienInvasion extends MIDlet{
	
	
	private Display d;
	/**
	 * Index 0 is screen width and index 1 is screen height.
	 */
	private int[] razmerDisplay;
	
	private Loading load;
	private CanvasAttackPlane c;				
	
	private int heightStr;
	private int game=0;

	
	/**
	 * Being non-static, this canvas reads and sets the MIDlet's display, screen size, line height
	 * and game state.
	 */
	final class Briffing extends Canvas{ 
		
		private boolean initi;
		
		private Graphics3D g3d;
		private javax.microedition.m3g.Camera cam;
		private Mesh mesh;
		private Transform trCam;
		private Transform trZemla;
		private float[][] cooMissionErh;
		private float cooRotateX;
		private float cooRotateZ;
		private boolean startOpisanie;

		
		private int widRamka;
		private int heiRamka;
		
		private boolean initRamka;
		
		private Vector opisanie;
		
		private int wiR;
		private int hiR;
		
		private boolean druk;
		private int skokoStranic;
		private int thisStranica;
		private int posicDruka;
		private int skokoVV;
		private int kakuuStroku;
		
		private boolean krutity;
		
		private boolean kudaKrutyX;
		private boolean kudaKrutyZ;
		
		private float rotX;
		private float rotZ;
		
		private boolean initHag;
		private boolean zoom;
		private boolean mojnoZoom;
		private int hohZoom;
		private boolean vniz;
		private int hhs;
		private Image strelka;
		private boolean pokazkamuf;
		private Vector vecTit;
		private int cooTit;
		private int finish;
		private long thisTime;
		private boolean titer;
		protected void paint(Graphics g){
			
			g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_LARGE));
			String ers="no";
			try{
			// Init runs on the first paint because it needs a Graphics to measure text; an
			// exception is caught and the flag is still set.
			if(!initi){
				init(g);
				initi=true;
			}
			}catch(Exception ex){
				ers=">>"+ex.getMessage();
			}
		
			if(titer){

				int skS=0;
				
				long thistime=(System.currentTimeMillis()-thisTime);

				
				// Zero elapsed time is skipped because it is a divisor below.
				if(thistime!=0){
				// Scroll step in pixels scales with elapsed time: with heightStr 30 and 100 ms
				// since the last step, 1000/100 = 10 and 10/10 = 1 pixel; at 50 ms, 10/20 = 0, so
				// nothing moves yet.
				skS=(heightStr/3)/((int)(1000/thistime));
				
				if(skS!=0){
					// The timestamp is reset only after a nonzero step, so short frames keep
					// adding up until they are worth at least one pixel.
					thisTime=System.currentTimeMillis();
				}
				}
				
				// Credits scroll upward; once their top passes finish, the game canvas takes over.
				if(cooTit<=finish){
					game=1;
					c=new CanvasAttackPlane();
					d.setCurrent(c);
				}
				
				g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_LARGE));
				cooTit=cooTit-skS;
				g.setColor(0,0,0);
				g.fillRect(0,0,razmerDisplay[0],razmerDisplay[1]);
				g.setColor(0xffffff);
				int skoko=vecTit.size();
				for(int i=0;i<skoko;i++){
					g.drawString(((String)vecTit.elementAt(i)), razmerDisplay[0]/2, cooTit+((i+1)*heightStr), g.TOP|g.HCENTER);
				}
			}else{
			g3d.bindTarget(g);
			g3d.clear(null);
			

			if(mojnoZoom){
				if(hohZoom>0){
				// Each frame moves the camera one unit along -Z until hohZoom runs out, then shows
				// Loading.
				trCam.postTranslate(0,0,-1);
					hohZoom--;
				}else{
				mojnoZoom=false;
				game=4;
				load=new Loading();
				d.setCurrent(load);
				}
			}
			
			g3d.setCamera(cam,trCam);
				// A fresh transform each frame applies the X rotation and then the Z rotation from
				// identity, so angles are absolute, not cumulative.
				trZemla=new Transform();
				if(cooRotateX!=0){
				trZemla.postRotate(cooRotateX, 1,0,0);
				}
				if(cooRotateZ!=0){
				trZemla.postRotate(cooRotateZ, 0,0,1);
				}
				g3d.render(mesh,trZemla);
				
				g3d.releaseTarget();
				opisanie(g);

				krutity();

				paintKamuf(g);
				
				g.setColor(0,255,0);
			}
			// Requesting a repaint from paint keeps the animation running every frame.
			repaint();
		}
		
		public void keyPressed(int keyCode){
			keyKamuf(keyCode);
			if(!pokazkamuf){
			// Either the -5 code or KEY_NUM5 (53) works here: the first press during typing shows
			// the whole page, the next turns the page, and after the last page it starts the globe
			// rotation.
			if(keyCode==-5||keyCode==53){
				if(!startOpisanie){
					startOpisanie=true;
				}
				if(initRamka){
					if(druk){
						druk=false;
					}else{
						if(thisStranica<skokoStranic){
							thisStranica++;
							druk=true;
							posicDruka=0;
						}else{
							krutity=true;
							startOpisanie=false;
						}
					}
				}
				if(zoom){
					mojnoZoom=true;
				}
			}
			}
		}
		
		private void krutity(){
			if(krutity){
				if(!initHag){
					if(kudaKrutyX){
						// The direction flags choose the subtraction order so each delta is
						// positive and is added or subtracted as a magnitude.
						rotX=cooMissionErh[mission][0]-cooRotateX;
					}else{
						rotX=cooRotateX-cooMissionErh[mission][0];
					}
					if(kudaKrutyZ){
						rotZ=cooMissionErh[mission][1]-cooRotateZ;
					}else{
						rotZ=cooRotateZ-cooMissionErh[mission][1];
					}
					// normalize so the larger axis turns by one degree per frame
					if(rotX>rotZ){
						// Per-frame steps scale so both axes arrive together: deltas of 30 and 10
						// degrees give rotX 1 and rotZ 0.333, so both take 30 frames.
						rotZ=rotZ/rotX;
						rotX=1;
					}else{
						rotX=rotX/rotZ;
						rotZ=1;
					}
					
					initHag=true;
				}
				if(kudaKrutyX){
					if(cooRotateX<cooMissionErh[mission][0]){
						cooRotateX=cooRotateX+rotX;
					}else{
						// Overshoot snaps to the target, and reaching it on either axis sets zoom.
						cooRotateX=cooMissionErh[mission][0];
						zoom=true;
					}
				}else{
					if(cooRotateX>cooMissionErh[mission][0]){
						cooRotateX=cooRotateX-rotX;
					}else{
						cooRotateX=cooMissionErh[mission][0];
						zoom=true;
					}
				}
				
				if(kudaKrutyZ){
					if(cooRotateZ<cooMissionErh[mission][1]){
						cooRotateZ=cooRotateZ+rotZ;
					}else{
						cooRotateZ=cooMissionErh[mission][1];
						zoom=true;
					}
				}else{
					if(cooRotateZ>cooMissionErh[mission][1]){
						cooRotateZ=cooRotateZ-rotZ;
					}else{
						cooRotateZ=cooMissionErh[mission][1];
						zoom=true;
					}
				}
				
				
				
				
			}
			
		}
		private void opisanie(Graphics g){
			if(startOpisanie){
				if(!initRamka){
					// The frame grows 7 px wide and 5 px tall per frame until both sizes reach
					// their targets.
					if(wiR<widRamka)wiR=wiR+7;
					if(hiR<heiRamka)hiR=hiR+5;
					if(wiR>=widRamka&&hiR>=heiRamka){
						initRamka=true;
					}
					paintTransparentRamka(g,wiR,hiR);
				}else{
					paintTransparentRamka(g,widRamka,heiRamka);
					g.setColor(0,255,0);
					int minu=3;
					if(thisStranica==1){
						minu=3;
					}
					// Each page shows three lines: page 1 starts at line 0, page 2 at line 3, and
					// so on.
					int sKakogo=(thisStranica*3)-minu;
					
					String[] str3=new String[]{"","",""};
					// Slots past the last line stay empty strings.
					if(sKakogo<=skokoVV-1){
						str3[0]=((String)opisanie.elementAt(sKakogo));
					}
					if(sKakogo+1<=skokoVV-1){
						str3[1]=(((String)opisanie.elementAt(sKakogo+1)));
					}
					if(sKakogo+2<=skokoVV-1){
						str3[2]=(((String)opisanie.elementAt(sKakogo+2)));
					}
					
					
					
					if(druk){
						posicDruka++;
						if(kakuuStroku==0){
							// The typed prefix grows one character per frame; an empty slot has
							// length-1 of -1, so it is passed over at once.
							if(posicDruka<=str3[0].length()-1){
								g.drawString(str3[0].substring(0,posicDruka), razmerDisplay[0]/2-(widRamka/2)+3,razmerDisplay[1]/2-(heiRamka/2)+3, g.LEFT|g.TOP);
							}else{
								kakuuStroku++;
								posicDruka=0;
							}
						}
						
						if(kakuuStroku==1){
							if(posicDruka<=str3[1].length()-1){
								g.drawString(str3[0], razmerDisplay[0]/2-(widRamka/2)+3,razmerDisplay[1]/2-(heiRamka/2)+3, g.LEFT|g.TOP);
								g.drawString(str3[1].substring(0,posicDruka), razmerDisplay[0]/2-(widRamka/2)+3,razmerDisplay[1]/2-(heiRamka/2)+3+heightStr, g.LEFT|g.TOP);
							}else{
								kakuuStroku++;
								posicDruka=0;
							}
						}
						
						if(kakuuStroku==2){
							if(posicDruka<=str3[2].length()-1){
								g.drawString(str3[0], razmerDisplay[0]/2-(widRamka/2)+3,razmerDisplay[1]/2-(heiRamka/2)+3, g.LEFT|g.TOP);
								g.drawString(str3[1], razmerDisplay[0]/2-(widRamka/2)+3,razmerDisplay[1]/2-(heiRamka/2)+3+heightStr, g.LEFT|g.TOP);
								g.drawString(str3[2].substring(0,posicDruka), razmerDisplay[0]/2-(widRamka/2)+3,razmerDisplay[1]/2-(heiRamka/2)+3+(heightStr*2), g.LEFT|g.TOP);
							}else{
								kakuuStroku=0;
								posicDruka=0;
								druk=false;
							}
						}
						
					}else{
						g.drawString(str3[0], razmerDisplay[0]/2-(widRamka/2)+3,razmerDisplay[1]/2-(heiRamka/2)+3, g.LEFT|g.TOP);
						g.drawString(str3[1], razmerDisplay[0]/2-(widRamka/2)+3,razmerDisplay[1]/2-(heiRamka/2)+3+heightStr, g.LEFT|g.TOP);
						g.drawString(str3[2], razmerDisplay[0]/2-(widRamka/2)+3,razmerDisplay[1]/2-(heiRamka/2)+3+(heightStr*2), g.LEFT|g.TOP);
					}
				}

			
			
			// hhs swings between -1 and 4 to bob the arrow at the frame's bottom-right corner.
			if(vniz){
				hhs++;
				if(hhs>3){
					vniz=false;
				}
			}else{
				hhs--;
				if(hhs<0){
					vniz=true;
				}
			}
			
			g.drawImage(strelka,(razmerDisplay[0]/2)+((widRamka/2)-17),(razmerDisplay[1]/2)+(heiRamka/2)-5+hhs,g.LEFT|g.TOP);
			
			}
		}
		
		private void paintTransparentRamka(Graphics g, int wid, int hei){
			
			// semi-transparent black frame centered on the screen
			int[] pixelArray= new int[wid*hei];
			for(int i=0;i<pixelArray.length;i++){
				// Alpha 0x9F is about 62% opaque; drawRGB blends it because processAlpha is true.
				pixelArray[i]=0x9F000000;
			}
			
			
			g.drawRGB(pixelArray, 0, wid, (razmerDisplay[0]/2)-(wid/2), (razmerDisplay[1]/2)-(hei/2), wid, hei, true);
		}
		
		
		private String getStrBook(String path) {
			String newstrings="";
			try{


			InputStream is = getClass().getResourceAsStream(path);


			// The whole resource is read in one call sized by available(); on IOException the
			// result is an empty string.
			byte[] buffer = new byte[is.available()];

			is.read(buffer);
			is.close();

			newstrings=new String(buffer,"UTF-8");
			}catch (IOException ex) {
			            ex.printStackTrace();
			        }
			return newstrings;
		}
		
		// splits text into lines that fit inside the frame
		private Vector getVectorStr(String str, Graphics g){
		Vector vec=null;
		
		vec=new Vector<String>();
		String slovo="";
		String stroka="";
		boolean jobs=true;
		
		int i=0;
		while(jobs){
			if(!str.substring(i,i+1).equals(" ")){
				// Words are collected with their trailing space, so line widths include it.
				slovo=slovo+str.substring(i,i+1);
				i++;
				if(i>=str.length()){
					jobs=false;
				}
			}else{
				slovo=slovo+str.substring(i,i+1);
				// The width limit is the frame minus the 3-pixel text inset on each side.
				if(getWidthString(slovo,g)>widRamka-6){
					if(!stroka.equals("")){
						vec.addElement(stroka);
					}
					boolean rab=true;
					int minus=1;
					while(rab){
						// A single word wider than the frame loses characters from its end until
						// its head fits; the head becomes its own line and the rest starts the
						// next one.
						if(getWidthString(slovo.substring(0,slovo.length()-minus), g)<widRamka-6){
							vec.addElement(slovo.substring(0,slovo.length()-minus));
							stroka=slovo.substring(slovo.length()-(minus-1),slovo.length()-1);
							slovo="";
							rab=false;
					}
						minus++;
					}
					i++;
				}else{
					if(getWidthString(stroka+slovo,g)>widRamka-6){
						if(!stroka.equals("")){
							vec.addElement(stroka);
						}
						i++;
						stroka=slovo;
						slovo="";
					}else{
						stroka=stroka+slovo;
						slovo="";
						i++;
					}
				}
			}
			
				// At the end of input the pending text is flushed as one line, or as two if
				// together they are too wide.
				if(i>=str.length()){
					if(slovo.equals("")&&stroka.equals("")){
						
					}else{
						if(getWidthString(stroka+slovo,g)>widRamka-6){
							vec.addElement(stroka);
							vec.addElement(slovo);
						}else{
							vec.addElement(stroka+slovo);
						}
					
						jobs=false;
					}
				}
		}
		return vec;
		}
		
		private Light getLight(){
			Light light = new Light();
		  light.setColor(0xFFFFFFFF);
		  // An ambient light lights every surface equally, whatever its position or direction.
		  light.setMode(Light.AMBIENT);
		  light.setSpotAngle(10.0f);
		  light.setIntensity(20.0f);
		  return light;
		}
		}
	
	/**
	 * Being static, this canvas cannot reach the MIDlet's instance fields.
	 */
	static final class Level extends Canvas{
		
		private static final float heightCam=20.0f;
		
		private boolean initi;
		private Graphics3D g3d;
		private Graphics gp;
		private Camera cam;
		private Group group;	
		private Transform trCam;
		private Transform trPohva;
		private Transform trSam;
		private Transform trNebo;
		private Transform trCamNebo;
		private Transform trPustoy;
		private Transform trPeresek;
		private Transform trBoomSam;
		private Transform trBoomIno;
		private Transform[] trIno;
		private Transform[] trDopObject;
		private RayIntersection rayIntersection;
		private Mesh nebo;
		private Image imgNebo;
		private Sprite3D sp;
		private Graphics gMap;
		private Image ImgMap;
		private Transform maps;
		private Transform trCamMap;
		private Mesh map;
		private int razmerImgMap;
		
		private boolean[] keyc;
		
		private int level;
		
		
		private int speedSam;
		private int hellSam;
		private int[] hellIno;
		
		private float[] cooSam;
		private float[] cooSamThis;
		private String[] nameDopObject;
		private int[] countDopObjectTexture;
		private int[] idMeshDopObject;
		private boolean isEmptyDopObject;
		
		private long fps;
		private int skokoTimeProhlo;
		private int frame;

		private long[] timeKeyRot;
		private long[] timeKeyRotStop;
		private float[] lastRot;
		private float[] lastRotCam;
		
		private float[] rotateSamZX;
		
		private String[] gameOverStr;
		
		private String[] missionCompelte;
		
		private boolean miscom;
		private boolean paintHellIno;
		private int kakogoIno;
		private boolean kone;
		private long startKone;
		private boolean pause;
		private boolean gameOver;
		
		private Mesh boom;
		private long startBom;
		private boolean finishBoom;
		private float boomSam;
		private float boomIno;
		private boolean delatyBoomSam;
		private boolean delatyBoomIno;
		
		private Vector[] eventsVectorString;
		private char eventsCount;
		private char eventsThis;
		private boolean eventsActivThis;
		
		private int widRamka;
		private int heiRamka;
		
		private int cooRamkaX;
		private int cooRamkaY;
		
		private int thisPage;
		
		private Image strelka;
		private boolean vniz;
		private int hhs;
		
		private float[][] cooIno;
		private float[][] rotIno;
		private int skokoIno;
		private float[][] cooDopObject;
		private int[] idInGroup;
		private int skokoDopObject;
		private int[][] targetOfIno;
		private float[][] pointWorld;
		private int[] thisPoint;
		
		

	}
}
