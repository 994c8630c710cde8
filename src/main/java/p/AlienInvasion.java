package p;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Light;
import javax.microedition.m3g.Loader;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Transform;
import javax.microedition.m3g.World;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class AlienInvasion extends MIDlet {
    private Display	d; //дисплей 
    private CanvasAttackPlane c;
    private int loading=100;
    public boolean transitionUrl(String url){
		//если урл был вызван вернет true
		boolean tran=false;
		try {
			// platformRequest returns true when the MIDlet must exit before the request can be
			// handled. If no handler exists for the URL, false is returned.
			tran=platformRequest(url);
		} catch (ConnectionNotFoundException e) {
		}
		return tran;
		}
    public AlienInvasion() {
        try{
            	d=Display.getDisplay( this );
            	c = new CanvasAttackPlane ( this);
                d.setCurrent( c );
                
                // A new store gets two records, IDs 1 and 2, both "0". Record 1 holds the saved
                // mission number and record 2 the game-finished flag.
                rec=RecordStore.openRecordStore("record", true);
                if(rec.getNumRecords()<2){
                	for(int i=0;i<2;i++)
                		rec.addRecord("0".getBytes(), 0, "0".length());
                }
                rec.closeRecordStore();
        }catch ( RecordStoreException rse ){
            rse.printStackTrace();
        }
        rekLan1=new String[5];
        rekLan1[0]="see";
        rekLan1[1]="Переглянути";
        rekLan1[2]="Посмотреть";
        rekLan1[3]="Voir";
        rekLan1[4]="Sehen"; 
        rekLan2=new String[5];
        rekLan2[0]="Go";
        rekLan2[1]="Перейти";
        rekLan2[2]="Перейти";
        rekLan2[3]="Aller";
        rekLan2[4]="gehen";
        rekLan3=new String[5];
        rekLan3[0]="Exit";
        rekLan3[1]="Вихiд";
        rekLan3[2]="Выход";
        rekLan3[3]="Dehors";
        rekLan3[4]="Aus";
    }
    /**Язык 
     * 0 english<br>
     * 1 украинский<br>
     * 2 русский<br>
     * 3 французький<br>
     * 4 немецкий
     */
    private int language=0;
    /**Текущий экран*/
    private int game=0;//0-переключение языка
    private RecordStore rec;
    /**Номер миссии*/
    private int mission=4;
    /**Количество всех миссий*/
    private int skokoMissiy=5;
    private int heightStr;
    private int[] razmerDisplay;
    //sound
    private boolean sound=false;
    /**Режим камуфляжа*/
    private int kamuflaj=0;
    /**true, если игра пройдена*/
    private boolean finishGame=false;
	/**Выбранный уровень*/
	private int thisSelect;
	/**Уровень выбран вручную*/
	private boolean selectLevel=false;
	/**Подпись «Посмотреть» по языкам*/
    private String rekLan1[];
    /**Подпись «Перейти» по языкам*/
    private String rekLan2[];
    /**Подпись «Выход» по языкам*/
    private String rekLan3[];
    private Loading load;
    private Briffing brif;
    private Level level;
	private void finishGameV()
	{
		try {
			 rec=RecordStore.openRecordStore("record", true);
			 if(rec.getNumRecords()>0)
			{
				// Any value above 0 in record 2 counts as a finished game.
				int ff=Integer.parseInt(new String(rec.getRecord(2)));
				if(ff>0)finishGame=true;
			}
			 rec.closeRecordStore();
		} catch (RecordStoreException ex) {
			ex.printStackTrace();
		}
	}


	private void saveGame()
	{
		try {
			 rec=RecordStore.openRecordStore("record", true);
			 // Saving the last mission (index skokoMissiy-1, which is 4 for five missions) writes
			 // "5" to record 2. finishGameV later reads that as finished.
			 if(mission==skokoMissiy-1)rec.setRecord(2, "5".getBytes(), 0, "5".length());
			 String ss=mission+"";
			/**Сохраняем номер миссии */
			rec.setRecord(1, ss.getBytes(), 0, ss.length());
			 rec.closeRecordStore();
		} catch (RecordStoreException ex) {
			ex.printStackTrace();
		}
	}


    public void startApp() {
    }
 
    public void pauseApp() {
    	
    }
 
    public void destroyApp(boolean unconditional) {
    	
    }
 
    public static final class CanvasAttackPlane extends Canvas{
    	/**
    	 * This is the highest language index, so the per-language arrays hold this value plus one,
    	 * that is five entries.
    	 */
    	private static final int SKOLKO_LANGUAGE_V_ARRAY=4;
    	private boolean inicialize;
    	private String strMenu[][];
    	private boolean initMenu=false;
    	private int idMenu=0;
		private double cooMenu[][];
		private double radius;
		private boolean ideProkrutka=false;
		private double kudaPeredvig=1;
		private double krutyAngle=0;
		private double skokoRazrivGradusov;
		/**Подпись «Меню» по языкам*/
		private String nMenu[];
		 /**Кадров в секунду*/
	    private long fpss2;
		/**
		 * Названия языков
		 */
		private String strLanguagePodpisy[];
		private int dlinnaBigStr=0;
		private boolean inicializeImageLanguage=false;
		private Image imgLanguage=null;
		private Graphics gLanguage;
		private boolean peredvigatyUp=true;
		/**Пока идет прокрутка*/
		private boolean idePeredvig=false;
		private int peredvigPixel=0;
		private int cooLanY;
		private boolean aboutPaint;
		private String langSound[];
		private String soundDa[];
		private String soundNe[];
		private long fps;
		private Runtime runt=Runtime.getRuntime();
		private String strErr="No";
		private String strErr2="";
		private int colorSetka=80;
		private Image hert;
		private boolean vverh=true;
		private int visotaTri;
		private int hirinaTri;
		private Image trian;
		private Graphics gTrian;
		private Sprite spTrian;
		private int offsetPointPaint=0;
		private int paintBlack=0;
		private int colorTrian[][];
		private boolean inittria=false;
		private long skokoProhlo=System.currentTimeMillis();
		private Image arrImg[];
		private int offsetCooSt=0;
		private boolean hirity=true;
		private Vector vecAbout;
		private boolean initAbout=false;
		private int heiAbout;
		private int offsetText=0;
		private int raznicaDispTextAbout=0;
		private int vvv;
    
    	public CanvasAttackPlane(AlienInvasion invasion){
    		this.invasion=invasion;
    		inicialize=false;
    		initMenu=false;
    		idMenu=0;
            ideProkrutka=false;
            kudaPeredvig=1;
            krutyAngle=0;
            dlinnaBigStr=0;
            inicializeImageLanguage=false;
            imgLanguage=null;
            peredvigatyUp=true;
            idePeredvig=false;
            peredvigPixel=0;
            aboutPaint=false;
              // Full-screen mode is set before getWidth and getHeight are read below, so the
              // camera's aspect ratio uses the full-screen size.
              setFullScreenMode(true);
              fps=System.currentTimeMillis();
              trCam = new Transform();
              trLight = new Transform();
              trNadp = new Transform();
              trPustoy= new Transform();
              // M3G lights shine along their local -Z axis, so a spot at z=100 points back toward
              // the origin, where the camera also looks down -Z.
              trLight.postTranslate(0, 0, 100);
          trNadp.postTranslate(0, 0, 59); 
              g3d = Graphics3D.getInstance();
              g3d.addLight(getLight(),trLight);
              cam=new Camera();
              cam.setPerspective(90, (float)getWidth()/(float)getHeight(), 0.1f, 10000f);
              
              try{
              World world=(World)Loader.load("/res/m3g/buk2.m3g")[0];
              nadp=(Mesh)world.find(13);
              }catch(IOException ex)
              { ex.printStackTrace();}
              nMenu=new String[5];
        	
              nMenu[0]="Menu";
              nMenu[1]="Меню";
              nMenu[2]="Меню";
          	  nMenu[3]="Menu";
          	  nMenu[4]="Menü";
          	  smotretyreklamu=new String[5];
            	  smotretyreklamu[0]="View";
            	  smotretyreklamu[1]="Дивитися";
            	  smotretyreklamu[2]="Смотреть";
            	  smotretyreklamu[3]="Regarder";
            	  smotretyreklamu[4]="Beobachten";  
            try {
        		hert=Image.createImage("/res/img/hert.png");
            	arrImg=new Image[4];
        		for(int i=0;i<4;i++)
                    arrImg[i]=Image.createImage("/res/img/s"+i+".png");
        	} catch (IOException ex) {
        		ex.printStackTrace();
        	}  
        	strLanguagePodpisy=new String[SKOLKO_LANGUAGE_V_ARRAY+1];
        	strLanguagePodpisy[0]="English";
        	strLanguagePodpisy[1]="Український";
        	strLanguagePodpisy[2]="Русский";
        	strLanguagePodpisy[3]="français";
        	strLanguagePodpisy[4]="Deutsch";
        	langSound=new String[5];
        	soundDa=new String[5];
        	soundNe=new String[5];
        	langSound[0]="Enable sounds?";
        	langSound[1]="Ввiмкнути звуки?";
        	langSound[2]="Включить звуки?";
        	langSound[3]="Activez les sons?";
        	langSound[4]="Aktivieren Sounds?";
        	soundDa[0]="Yes";
        	soundDa[1]="Так";
        	soundDa[2]="Да";
        	soundDa[3]="Oui";
        	soundDa[4]="Ja";
        	soundNe[0]="No";
        	soundNe[1]="Нi";
        	soundNe[2]="Нет";
        	soundNe[3]="Aucun";
        	soundNe[4]="Kein";
        	strB=new String[4];
        }
    	private Light getLight(){
            Light lite = new Light();
            lite.setColor(0xffffffff);
            lite.setMode(Light.SPOT);
            lite.setSpotAngle(10);
            lite.setIntensity(20);
            return lite;
        }
    	private Graphics3D g3d;
    	private Mesh nadp;
    	private Camera cam;
    	private Transform trCam;
    	 private Transform trNadp;
    	private Transform trLight;
    	private Transform trPustoy;
    	private boolean nadpPokaz=false;
    	private float rotategrad=0;
    	private float dvig=59;
    	private long timerot;
    	private boolean storona=true;
    	private int hhstorona=0;
    	private Player pik;
    	private Player uuu;
    	private Plus1Banners p1b;
    	private Vector vecB;
    	private Image imgB;
    	private String strB[];
    	private String urlB;
    	private String smotretyreklamu[];
    	private boolean initBannerse=false;
    	private final AlienInvasion invasion;
    	private void painrNadp(Graphics g) {
    	// On the first frame this pretends 10 ms have passed, so the division below has a nonzero
    	// divisor.
    	if(timerot==0)timerot=System.currentTimeMillis()-10;
    	long skokoProhlov=System.currentTimeMillis()-timerot;
    	timerot=System.currentTimeMillis();
    	// 1000 divided by the last frame's milliseconds gives frames per second, and 120 divided
    	// by that gives degrees per frame, so the spin runs at about 120 degrees per second. For
    	// example, a 50 ms frame gives 20 fps and a 6 degree step.
    	skokoProhlov=1000/skokoProhlov;
    	float zas=(float)120/skokoProhlov;
    	if(rotategrad<360)
    	{
        	// The mesh moves 1.5 units along Z for every degree it turns, so over the full 360
        	// degrees it travels roughly 540 units, from 59 to about -481.
        	dvig-=zas*1.5;
    		rotategrad+=zas;
    		if(rotategrad>360)rotategrad=360;
    		// The transform is rebuilt from the untouched identity every frame, so the translation
    		// and rotation are applied fresh each time instead of piling up.
    		trNadp.set(trPustoy);
    		trNadp.postTranslate(0, 0, dvig); 
    		trNadp.postRotate(rotategrad,1.0f,1.0f,1.0f);
    	}
    	else
    	{
    		// After the spin ends the transform is kept and nudged in 3 degree steps around Y.
    		// Five steps one way and five back make a wobble of up to 15 degrees.
    		if(storona)
    		{
    		if(hhstorona<5)
    		{
    			trNadp.postRotate(3,0.0f,1.0f,0.0f);
    			hhstorona++;
    		}
    		else storona=false;
    		}//if(storona)
    	else
    	{
    		if(hhstorona>0)
    		{
    			trNadp.postRotate(-3,0.0f,1.0f,0.0f);
    			hhstorona--;
    		}
    		else storona=true;
    	}
    	}
    	g3d.bindTarget(g);
    	g3d.clear(null);
        g3d.setCamera(cam,trCam);
        g3d.render(nadp,trNadp);
        g3d.releaseTarget();
        String strAr[]=new String[5];
        strAr[0]="Especially for the";
        strAr[1]="Спеціально для";
        strAr[2]="Специально для";
        strAr[3]="Surtout pour la";
        strAr[4]="speziell für die";
        String ot[]=new String[5];
        ot[0]="From:";
        ot[1]="Від кого:";
        ot[2]="От:";
        ot[3]="De:";
        ot[4]="Von:";
        // 64 is FACE_PROPORTIONAL, 0 is STYLE_PLAIN and 8 is SIZE_SMALL. The size 16 used
        // elsewhere is SIZE_MEDIUM.
        g.setFont(Font.getFont(64, 0, 8));
        g.setColor(0,255,0);
        int hh=g.getFont().getHeight();
        g.drawString(strAr[invasion.language]+" "+"portal.example",invasion.razmerDisplay[0]/2,invasion.razmerDisplay[1]-hh*2, Graphics.HCENTER|Graphics.BOTTOM);
        g.drawString(ot[invasion.language]+" "+"PlayerOne", invasion.razmerDisplay[0]/2, invasion.razmerDisplay[1]-hh, Graphics.HCENTER|Graphics.BOTTOM);
    	g.setFont(Font.getFont(64, 0,16));
    	}
		private void keyNadp(int keyCode) {
			// Keys are ignored until the intro spin has finished.
			if(rotategrad>=360)invasion.game=1;
			
		}
    	protected void paint(Graphics g)
    	{
    		fpss2=System.currentTimeMillis()-fps;
    		fps=System.currentTimeMillis();
    		fpss2=1000/fpss2;
    		g.setFont(Font.getFont(64, 0,16));
    		// Setup runs once, inside the first paint, before anything is drawn.
    		if(!inicialize){startInicialize(g);
    		inicialize=true;
    		}
    		cleaningGraphics(g);
    		// Screen codes: 0 language, 1 menu, 5 sound, 10 about, 11 level select, 20 intro, 30
    		// banners. Any other value only clears the screen.
    		switch(invasion.game)
			{
					case 0:paintLanguage(g);break;
					case 1:paintMenu(g);break;
					case 10:paintAbout(g);break;
					case 11:paintSelectLevel(g);break;
					case 20:this.painrNadp(g);break;
					case 30: paintBanners(g);break;
					case 5:paintSound(g);break;
			}
	    	// Asking for a repaint from inside paint keeps the frames coming for the animations
	    	// without a separate thread.
	    	repaint();
		}
		private void paintBanners(Graphics g) {
			if (!initBannerse) {
				loadBanners();
				initBannerse = true;
			}
			// The banner block is drawn only when both text parts and the image are present. The
			// menu frame below is always drawn.
			if(strB[0]!=null&&!strB[0].equals("")&&strB[1]!=null&&!strB[1].equals("")&&imgB!=null)
			{
			g.setFont(Font.getFont(64, 0, 8));
			Vector vec = getVectorStr(strB[0] + " " + strB[1],
					invasion.razmerDisplay[0] - 10);
			int offsetP = 0;
			g.setColor(0, 255, 0);
			for (int i = 0; i < vec.size(); i++) {
				g.drawString((String) vec.elementAt(i), 0, offsetP,
						Graphics.LEFT | Graphics.TOP);
				offsetP += invasion.heightStr;
				// The arrow offset bounces between 0 and 10. Because this sits inside the line
				// loop, it moves once per text line each frame.
				if (hirity) {
					if (offsetCooSt < 10) {
						offsetCooSt++;
					} else
						hirity = false;
				} else {
					if (offsetCooSt > 0) {
						offsetCooSt--;
					} else
						hirity = true;
				}
				paintStrel(invasion.razmerDisplay[0] / 2,
						invasion.razmerDisplay[1] - invasion.heightStr,
						invasion.heightStr * 4, false, offsetCooSt, arrImg, g,
						0);
			}
			g.drawImage(imgB, invasion.razmerDisplay[0] / 2,
					invasion.razmerDisplay[1] - (invasion.heightStr + 10),
					Graphics.HCENTER | Graphics.BOTTOM);
			/**
			 * Ставим рамку под надписью, чтобы на нее было легче нажать
			 */
			hertRamka(invasion.razmerDisplay[0]
					- getWidthString(smotretyreklamu[invasion.language] + 6, g), invasion.razmerDisplay[1]
					- (invasion.heightStr + 6), getWidthString(smotretyreklamu[invasion.language], g) + 5,
					invasion.heightStr + 5, g);
			// Anchor 8 is Graphics.RIGHT.
			g.drawString(smotretyreklamu[invasion.language], invasion.razmerDisplay[0] - 3, invasion.razmerDisplay[1] - 3,
					8 | Graphics.BOTTOM);
			}
			/**
			 * Рамка и надпись меню
			 */
			hertRamka(0, invasion.razmerDisplay[1] - (invasion.heightStr + 6),
					getWidthString(nMenu[invasion.language] + 6, g),
					invasion.heightStr + 5, g);
			g.drawString(nMenu[invasion.language], 3, invasion.razmerDisplay[1] - 3,
					Graphics.LEFT | Graphics.BOTTOM);
		}
		private void loadBanners() {
			vecB = p1b.getChtoto();
			if (vecB != null) {
				// Vector layout: 0 and 1 are text, 2 is kept as is, 3 is the image, and 4 is the
				// link.
				strB[0] = (String) vecB.elementAt(0);
				strB[1] = (String) vecB.elementAt(1);
				strB[2] = (String) vecB.elementAt(2);
				strB[3] = (String) vecB.elementAt(4);
				urlB = strB[3];
				imgB = (Image) vecB.elementAt(3);
			}
		}
		private void keyBanners(int keyCode) {
			/**
			 * Влево или вправо: загружаем новый баннер
			 */
			if (keyCode == -3 || keyCode == 52
					|| keyCode == -4 || keyCode == 54)
				loadBanners();
			/**
			 * Когда выходим
			 */
			if (keyCode == -6) {
				invasion.game = 1;
				p1b = null;
			}
			/**
			 * Переход по ссылке баннера
			 */
			if (keyCode == -7
					&& (urlB != null && !urlB.equals(""))) {
				invasion.game = 1;
				p1b = null;
				invasion.transitionUrl(urlB);
			}
		}
		private void paintSelectLevel(Graphics g)
		{
			String strll[]={"You are not logged game","Ви не пройшли гру","Вы не прошли игру","Vous n'êtes pas connecté jeu","Sie sind nicht eingeloggt Spiel"};
			hertRamka(invasion.razmerDisplay[0]/2-invasion.heightStr*4, invasion.razmerDisplay[1]/2, invasion.heightStr*4*2, invasion.heightStr+6, g);
			// This reads the record store on every frame of this screen.
			invasion.finishGameV();
					String strF=""+(invasion.thisSelect+1);
					if(!invasion.finishGame)
					{
						strF=strll[invasion.language];
						hertRamka(invasion.razmerDisplay[0]/2-getWidthString(strF, g)/2, invasion.razmerDisplay[1]/2, getWidthString(strF, g), invasion.heightStr+6, g);
					}
			g.drawString(strF, invasion.razmerDisplay[0]/2,invasion.razmerDisplay[1]/2 , Graphics.HCENTER | Graphics.TOP);
			//Стрелки если мы прошли все этапы
			if(invasion.finishGame)
			{
				if(hirity)
				{
					if(offsetCooSt<10) offsetCooSt++;
					else hirity=false;
				}
				else
				{
					if(offsetCooSt>0) offsetCooSt--;
					else hirity=true;
				}
				paintStrel(invasion.razmerDisplay[0]/2,invasion.razmerDisplay[1]/2,invasion.heightStr*4,false,offsetCooSt,arrImg,g,0);
			}
			int hhs=getWidthString(nMenu[invasion.language],g);
			hertRamka(invasion.razmerDisplay[0]-hhs, invasion.razmerDisplay[1]-invasion.heightStr,hhs,invasion.heightStr, g);
			g.drawString(nMenu[invasion.language], invasion.razmerDisplay[0], invasion.razmerDisplay[1], Graphics.RIGHT | Graphics.BOTTOM);
		}
		private void keySelectLevel(int keyCode)
		{
			invasion.finishGameV();
			if(invasion.finishGame)
			{
				// The selection wraps around inside 0 to skokoMissiy-1.
				if(keyCode==-3||keyCode==52)	if(invasion.thisSelect>0)invasion.thisSelect--; else invasion.thisSelect=invasion.skokoMissiy-1;
				if(keyCode==-4||keyCode==54)	if(invasion.thisSelect<invasion.skokoMissiy-1)invasion.thisSelect++; else invasion.thisSelect=0;
				if(keyCode==-5||keyCode==53) 
					{
					// The manual-selection flag is set before the Loading screen is created and
					// shown.
					invasion.selectLevel=true;
					invasion.game=2;
					invasion.load=new Loading(invasion);
					invasion.d.setCurrent(invasion.load);
					}
			// Without a finished game, any key returns to the menu.
			if(keyCode==-7)invasion.game=1;
			}
			else invasion.game=1;
		}
		private void paintAbout(Graphics g)
		{
			if(!initAbout)
			{
				initAboutM();
				initAbout=true;
			}
			g.setFont(Font.getFont(64, 0, 8));
			// A value of zero means all the about text fits inside the frame.
			if(raznicaDispTextAbout==0)
				paintRamkaAbout(g, heiAbout+6);
			else
			{
				//текст не помещается на экране
				paintRamkaAbout(g, invasion.razmerDisplay[1]-invasion.razmerDisplay[1]/10);
				// offsetText runs from 0 down to -raznicaDispTextAbout. At the top only indicator
				// 2 is drawn, at the bottom only indicator 1, and in between both.
				if(offsetText==0)
					dopPaint(g, 2);
				else
				{
					dopPaint(g, 1);
					if(offsetText>-raznicaDispTextAbout)
						dopPaint(g, 2);
				}
			}
			paintTextAbout(g);
		}
		private void paintTextAbout(Graphics g)
		{
			g.setColor(0,255,0);
			int offsetkajStr=offsetText;
			for(int i=0;i<vecAbout.size();i++)
			{
				// The frame starts one tenth of the height down. On a 320 px screen, lines are
				// drawn from y=32 to y=288-vvv, and the rest are skipped.
				int nn1=invasion.razmerDisplay[1]/10+offsetkajStr;
				//рисуем только строки внутри рамки
				if(nn1>=invasion.razmerDisplay[1]/10&&nn1<=invasion.razmerDisplay[1]-invasion.razmerDisplay[1]/10-vvv)
					g.drawString((String)vecAbout.elementAt(i), invasion.razmerDisplay[0]/2, nn1, Graphics.HCENTER | Graphics.TOP);
				offsetkajStr+=vvv;
			}
		}
	}
 }
