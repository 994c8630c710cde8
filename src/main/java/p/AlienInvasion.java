/*
 * Runs a J2ME 3D flight game in which the MIDlet holds the shared state: screen number game,
 * language index, mission, display size, font height and record store handle. Four canvases read
 * and write that state directly. CanvasAttackPlane draws the front-end screens and dispatches keys
 * on game; starting a game sets game to 2 or 3 and shows a Loading canvas, whose thread settles
 * the mission and shows Briffing. Briffing, after its animation, sets game to 4 and shows another
 * Loading that builds the Level. The menu canvas must paint once before the others are built,
 * because its first paint fills razmerDisplay and heightStr, which the Briffing and Level
 * constructors read. Progress lives in the record store "record": record 1 holds the mission
 * number as text and record 2 a flag that unlocks level selection.
 */
package p;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;
import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.m3g.Appearance;
import javax.microedition.m3g.Background;
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.CompositingMode;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.Light;
import javax.microedition.m3g.Loader;
import javax.microedition.m3g.Material;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Object3D;
import javax.microedition.m3g.PolygonMode;
import javax.microedition.m3g.RayIntersection;
import javax.microedition.m3g.Sprite3D;
import javax.microedition.m3g.Texture2D;
import javax.microedition.m3g.Transform;
import javax.microedition.m3g.World;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * MIDlet that holds state shared by its screens: the chosen language, the display size and the
 * font height.
 * The MIDlet holds the loading, briefing and level screens; language (0 to 4) and kamuflaj are
 * read by Level to pick texts and the plane texture.
 */
public final class AlienInvasion extends MIDlet {
    /**
     * Display obtained in the constructor; every screen change in this MIDlet, including those
     * made by the nested canvases, goes through d.setCurrent.
     */
    private Display	d; //дисплей 
    /**
     * Menu canvas. The Loading and Briffing constructors set it to null, and returning to the menu
     * builds a fresh one, so a returning menu starts with its fields reset and repeats
     * startInicialize on its first paint.
     */
    private CanvasAttackPlane c;
    /**
     * Number of cells the Loading screen lights; paintLoad keeps adding cells while
     * skokoNarisovano is below loading - 1, so with 100 it fills every slot of its 100-entry
     * arrays, one cell per frame.
     */
    private int loading=100;
    /**
     * platformRequest returns true when the platform needs the MIDlet to exit before it can act on
     * the URL, and keyBanners then calls notifyDestroyed. A ConnectionNotFoundException is
     * swallowed and reported as false, the same result as a request that needs no exit.
     */
    public boolean transitionUrl(String url){
		//если урл был вызван вернет true
		boolean tran=false;
		try {
			tran=platformRequest(url);
		} catch (ConnectionNotFoundException e) {
		}
		return tran;
		}
    /**
     * The menu canvas is shown before the record store is touched, so a storage failure, which is
     * only printed, still leaves a working screen; the label arrays below are filled after the try
     * either way.
     */
    public AlienInvasion() {
        try{
            	d=Display.getDisplay( this );
            	c = new CanvasAttackPlane ( this);
                d.setCurrent( c );
                
                // The store is created on first launch. When it holds fewer than two records, two
                // records of "0" are appended; in a new store they become records 1 and 2, which
                // saveGame, finishGameV and Loading address by ID.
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
     * Index of the interface language, 0 to 4; it selects the row in strMenu and the license file
     * suffix.
     * Index into every five-entry text table: 0 English, 1 Ukrainian, 2 Russian, 3 French, 4
     * German, going by the strings.
     */
    private int language=0;
    /**Текущий экран*/
    private int game=0;//0-переключение языка
    /**
     * Shared store handle: every method that uses it opens the store, works and closes it within
     * the same call, so it is only valid inside those blocks. Loading's thread and isSave also
     * reuse this field.
     */
    private RecordStore rec;
    /**Номер миссии*/
    private int mission=4;
    /**Количество всех миссий*/
    private int skokoMissiy=5;
    /**
     * Height of the large proportional font, measured on the menu's first paint; every screen uses
     * it as its line height and as the unit for box and frame sizes.
     */
    private int heightStr;
    /**
     * Index 0 is width and 1 is height, both taken from the clip in startInicialize.
     * Index 0 is screen width and index 1 is screen height.
     */
    private int[] razmerDisplay;
    //sound
    private boolean sound=false;
    /**About показан один раз за запуск: потом select ведет в меню*/
    private boolean nadpPokaz=false;
    /**Режим камуфляжа
     * Selects the plane texture file /res/img/kam/kam<kamuflaj>.png.
     */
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
    /**
     * The screen objects. The next screen's constructor and the menu's first paint set the ones no
     * longer shown to null, so the previous screen's meshes and images can be collected; Level
     * also calls System.gc once loading ends.
     */
    private Loading load;
    private Briffing brif;
    private Level level;
	/**
	 * Sets finishGame from record 2, read as decimal text; any value above 0 counts as finished.
	 * It only ever sets the flag to true, never back to false. The level-select screen calls it on
	 * every paint and key press, reopening the store each time.
	 */
	private void finishGameV()
	{
		try {
			 rec=RecordStore.openRecordStore("record", true);
			 // getNumRecords only checks that the store is not empty; record 2 is present because
			 // the constructor appends two records to a store that had fewer than two.
			 if(rec.getNumRecords()>0)
			{
				int ff=Integer.parseInt(new String(rec.getRecord(2)));
				if(ff>0)finishGame=true;
			}
			 rec.closeRecordStore();
		} catch (RecordStoreException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Writes the mission number as decimal text to record 1, which Loading.run reads back for
	 * "continue". When mission equals skokoMissiy - 1, record 2 is set to "5" first, and
	 * finishGameV then treats the game as finished. konecGame increments mission before calling
	 * this, so the flag is written as the mission value becomes 4.
	 */
	private void saveGame()
	{
		try {
			 rec=RecordStore.openRecordStore("record", true);
			 if(mission==skokoMissiy-1)rec.setRecord(2, "5".getBytes(), 0, "5".length());
			 String ss=mission+"";
			/**Сохраняем номер миссии */
			rec.setRecord(1, ss.getBytes(), 0, ss.length());
			 rec.closeRecordStore();
		} catch (RecordStoreException ex) {
			ex.printStackTrace();
		}
	}

	/** Миссия выполнена: сохраняем следующую и открываем её, как «Продолжить» */
	public void konecGame()
	{
		mission++;
		saveGame();
		// game 3 is set before the Loading is built because its thread reads game in run: 3 picks
		// the continue branch, which reloads record 1, the value saveGame has just written. After
		// the last mission, mission is 5 and Briffing.init shows the credits.
		game=3;
		load=new Loading(this);
		d.setCurrent(load);
	}

    public void startApp() {
        // показываем текущий экран еще раз: перерисовка, заказанная в конструкторе, теряется
        d.setCurrent(d.getCurrent());
    }
 
    public void pauseApp() {
    	
    }
 
    public void destroyApp(boolean unconditional) {
    	
    }

    /**
     * Front-end canvas for language choice (game 0), sound prompt (5), about text (10), animated
     * title (20), menu (1), level select (11) and extra games (30). paint and keyPressed both
     * switch on midlet.game, and paint ends with repaint, so every animation below advances once
     * per frame. The values 2 and 3 are set here only together with showing a Loading canvas.
     */
    public static final class CanvasAttackPlane extends Canvas{
    	/**
    	 * Highest language index rather than the count: loops run i <= 4 and the arrays hold five
    	 * names.
    	 */
    	private static final int SKOLKO_LANGUAGE_V_ARRAY=4;
    	/**
    	 * False until the first paint calls startInicialize, which must run before any other
    	 * drawing because it fills midlet.razmerDisplay and midlet.heightStr.
    	 */
    	private boolean inicialize;
    	private String strMenu[][];
    	private boolean initMenu=false;
    	private int idMenu=0;
		/**
		 * Six item positions, x and y relative to the centre point chosen in paintMenu; they lie
		 * on a circle of radius and are rotated in place while the menu turns.
		 */
		private double cooMenu[][];
		private double radius;
		/**
		 * True while the menu circle is turning; keyMenu ignores further moves and select until
		 * the turn ends.
		 */
		private boolean ideProkrutka=false;
		/**
		 * Degrees added to every item per frame while turning, plus or minus 60/45 (about 1.33),
		 * with the sign set by keyMenu.
		 */
		private double kudaPeredvig=1;
		/**
		 * Degrees turned so far in the current step; the turn stops once it reaches
		 * skokoRazrivGradusov.
		 */
		private double krutyAngle=0;
		/**
		 * Angle between neighbouring items; 60 degrees spreads the six items over the full circle.
		 */
		private double skokoRazrivGradusov;
		/**Подпись «Меню» по языкам*/
		private String nMenu[];
		 /**Кадров в секунду*/
	    private long fps;
		/**
		 * Названия языков
		 */
		private String strLanguagePodpisy[];
		/**
		 * Pixel width of the widest language name, used to size the language window.
		 */
		private int dlinnaBigStr=0;
		private boolean inicializeImageLanguage=false;
		/**
		 * Window image 6 pixels wider than the widest name and 6 taller than one line, so about
		 * one name shows at a time.
		 */
		private Image imgLanguage=null;
		private Graphics gLanguage;
		private boolean peredvigatyUp=true;
		/**Пока идет прокрутка*/
		private boolean idePeredvig=false;
		/**
		 * Pixels moved in the current language slide; the slide ends when this reaches heightStr.
		 */
		private int peredvigPixel=0;
		/**
		 * Y of the first name inside imgLanguage. It starts at 3 and moves one pixel per sliding
		 * frame, so after each completed slide it equals 3 - language * heightStr and the chosen
		 * name sits in the window.
		 */
		private int cooLanY;
		private boolean aboutPaint;
		private String langSound[];
		private String soundDa[];
		private String soundNe[];
		private long lastFrameTime;
		private Runtime runt=Runtime.getRuntime();
		private String strErr="No";
		private String strErr2="";
		/**
		 * Grey level of the background grid; cleaningGraphics moves it by 3 per frame between 38
		 * and 122.
		 */
		private int colorSetka=80;
		private Image hert;
		private boolean vverh=true;
		/**
		 * Height of the triangle strip, heightStr + 12; hirinaTri is half of it.
		 */
		private int visotaTri;
		private int hirinaTri;
		private Image trian;
		private Graphics gTrian;
		private Sprite spTrian;
		/**
		 * Horizontal scroll of the strip pattern, 0 to visotaTri, raised by one whenever more than
		 * 10 ms have passed since the last step.
		 */
		private int offsetPointPaint=0;
		private int paintBlack=0;
		private int colorTrian[][];
		private boolean inittria=false;
		/**
		 * Time of the last strip scroll step.
		 */
		private long skokoProhlo=System.currentTimeMillis();
		/**
		 * Arrow images s0 to s3; paintStrel draws index 0 to the right, 1 above, 2 to the left and
		 * 3 below.
		 */
		private Image arrImg[];
		/**
		 * Arrow pulse offset 0 to 10, stepped by one per call with hirity giving the direction;
		 * the language, about, select and extra-games screens share it.
		 */
		private int offsetCooSt=0;
		private boolean hirity=true;
		private Vector vecAbout;
		private boolean initAbout=false;
		private int heiAbout;
		private int offsetText=0;
		/**
		 * Pixels by which the about text is taller than its frame, 0 when it fits; keyAbout uses
		 * it as the scroll limit.
		 */
		private int raznicaDispTextAbout=0;
		/**
		 * Small-font line height, set as a side effect of each getVectorStr call.
		 */
		private int heiStrAbout;
    
    	/**
    	 * Builds the 3D title scene and the per-language texts. The constructor calls resetLights
    	 * on the shared Graphics3D and then adds its own light, which drops any lights added by
    	 * earlier screens.
    	 */
    	public CanvasAttackPlane(AlienInvasion invasion){
    		this.midlet=invasion;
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
              // Full screen is requested before the first paint, whose clip size startInicialize
              // takes as the display size.
              setFullScreenMode(true);
              lastFrameTime=System.currentTimeMillis();
              trCam = new Transform();
              trLight = new Transform();
              trNadp = new Transform();
              trPustoy= new Transform();
              // The light sits 100 units along z. The title starts 59 units along z, behind the
              // identity camera, which looks toward negative z, and paintNadp moves it forward
              // into view.
              trLight.postTranslate(0, 0, 100);
          trNadp.postTranslate(0, 0, 59); 
              g3d = Graphics3D.getInstance();
              g3d.resetLights();
              g3d.addLight(getLight(),trLight);
              cam=new Camera();
              // 90-degree field of view with the canvas aspect ratio; near 0.1 and far 10000 cover
              // the title's path from z 59 to about -481.
              cam.setPerspective(90, (float)getWidth()/getHeight(), 0.1f, 10000f);
              
              try{
              // Loader.load returns the file's root objects, the first taken as a World; find(13)
              // picks the title mesh by its user ID. An IOException is only printed and leaves
              // nadp null.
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
        		// Loads the hert image drawn by cleaningGraphics and the four arrow images; a
        		// failure leaves the images not yet loaded as null.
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
        	// Filled by loadBanners: indexes 0 and 1 are the text parts, 2 a third string and 3
        	// the link.
        	strB=new String[4];
        }
    	/**
    	 * White spot light with a 10-degree cone and intensity 20, placed by trLight.
    	 */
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
    	private float rotategrad=0;
    	private float dvig=59;
    	private long timerot;
    	private boolean storona=true;
    	private int hhstorona=0;
    	/**
    	 * pik plays on menu moves and uuu on select. Both are created in keySound and stay null
    	 * when sound was declined, which keyMenu checks before starting them.
    	 */
    	private static Player pik; // звуки переживают новый экран меню
    	private static Player uuu;
    	/**
    	 * Set by keyMenu for the extra-games screen and dropped when that screen is left by key.
    	 */
    	private Plus1Banners p1b;
    	private Vector vecB;
    	private Image imgB;
    	private String strB[];
    	private String urlB;
    	private String smotretyreklamu[];
    	private boolean initBannerse=false;
    	/**
    	 * Title animation. Phase one turns the mesh 360 degrees about the (1,1,1) axis at about
    	 * 120 degrees per second while moving it 1.5 units toward negative z per degree. Phase two
    	 * rocks it about y in 3-degree steps, five one way and five back. Two small text lines are
    	 * drawn under the 3D image every frame.
    	 */
    	private void paintNadp(Graphics g) {
    	// On the first frame, 10 ms are taken as elapsed so the first step is not zero-length.
    	if(timerot==0)timerot=System.currentTimeMillis()-10;
    	long skokoProhlov=System.currentTimeMillis()-timerot;
    	timerot=System.currentTimeMillis();
    	// 1000 divided by the last frame's milliseconds gives frames per second, and 120 divided
    	// by that gives degrees per frame, so the spin runs at about 120 degrees per second. For
    	// example, a 50 ms frame gives 20 fps and a 6 degree step. A frame in the same
    	// millisecond as the last one turns nothing, and one after a second or more counts as 1 fps.
    	skokoProhlov=skokoProhlov==0?Long.MAX_VALUE:Math.max(1000/skokoProhlov,1);
    	float zas=(float)120/skokoProhlov;
    	if(rotategrad<360)
    	{
        	dvig-=zas*1.5;
    		rotategrad+=zas;
    		// Clamping to exactly 360 sends the next frame into the rocking phase and lets keyNadp
    		// accept keys.
    		if(rotategrad>360)rotategrad=360;
    		// Phase one rebuilds the transform from identity each frame, so angle and position are
    		// absolute and do not accumulate.
    		trNadp.set(trPustoy);
    		trNadp.postTranslate(0, 0, dvig); 
    		trNadp.postRotate(rotategrad,1.0f,1.0f,1.0f);
    	}
    	else
    	{
    		// Phase two adds its rotations to the last phase-one transform. hhstorona counts the
    		// steps: it rises to 5, storona flips, and it falls back to 0, so the mesh swings
    		// between 0 and 15 degrees.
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
    	// The 3D pass draws onto the same Graphics after the grid background; the text below is
    	// drawn after releaseTarget so it appears on top.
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
        g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.setColor(0,255,0);
        int hh=g.getFont().getHeight();
        // Both lines are anchored by their bottom edge, one and two small-font heights above the
        // screen bottom, centred horizontally.
        g.drawString(strAr[midlet.language]+" "+"portal.example",midlet.razmerDisplay[0]/2,midlet.razmerDisplay[1]-hh*2, Graphics.HCENTER|Graphics.BOTTOM);
        g.drawString(ot[midlet.language]+" "+"PlayerOne", midlet.razmerDisplay[0]/2, midlet.razmerDisplay[1]-hh, Graphics.HCENTER|Graphics.BOTTOM);
    	g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_LARGE));
    	}
		/**
		 * Keys are ignored until the spin reaches 360 degrees; after that any key opens the menu.
		 */
		private void keyNadp(int keyCode) {
			if(rotategrad>=360)midlet.game=1;
			
		}
    	/**
    	 * Runs every frame: it takes the first-paint measurements if needed, draws the grid
    	 * background, draws the screen for midlet.game, then schedules the next paint.
    	 */
    	protected void paint(Graphics g)
    	{
    		// fps is frames per second from the time since the previous paint, with the time
    		// clamped to at least 1 ms: 40 ms gives 25.
    		fps=System.currentTimeMillis()-lastFrameTime;
    		lastFrameTime=System.currentTimeMillis();
    		fps=1000/Math.max(fps,1);
    		// The large font is set before startInicialize so heightStr measures it; screens that
    		// switch to the small font rely on this reset each frame.
    		g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_LARGE));
    		if(!inicialize){startInicialize(g);
    		inicialize=true;
    		}
    		cleaningGraphics(g);
    		switch(midlet.game)
			{
					case 0:paintLanguage(g);break;
					case 1:paintMenu(g);break;
					case 10:paintAbout(g);break;
					case 11:paintSelectLevel(g);break;
					case 20:paintNadp(g);break;
					case 30: paintBanners(g);break;
					case 5:paintSound(g);break;
			}
	    	// Requesting a repaint from inside paint keeps the canvas redrawing continuously.
	    	repaint();
		}
		/**
		 * Extra-games screen. loadBanners runs on the first frame. Text, image and the "view"
		 * label are drawn only if both text parts are non-empty and an image came back, while the
		 * "menu" label in the bottom-left corner is always drawn.
		 */
		private void paintBanners(Graphics g) {
			if (!initBannerse) {
				loadBanners();
				initBannerse = true;
			}
			if(strB[0]!=null&&!strB[0].equals("")&&strB[1]!=null&&!strB[1].equals("")&&imgB!=null)
			{
			g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
			// The two text parts are joined with a space and wrapped 10 pixels narrower than the
			// screen; getVectorStr also overwrites heiStrAbout and heiAbout.
			Vector vec = getVectorStr(strB[0] + " " + strB[1],
					midlet.razmerDisplay[0] - 10);
			int offsetP = 0;
			g.setColor(0, 255, 0);
			for (int i = 0; i < vec.size(); i++) {
				g.drawString((String) vec.elementAt(i), 0, offsetP,
						Graphics.LEFT | Graphics.TOP);
				offsetP += midlet.heightStr;
				// The pulse step and the arrows sit inside the per-line loop, so the pulse
				// advances once per wrapped line each frame and the arrows are redrawn on every
				// pass.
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
				// Arrows left and right of the screen centre, four line heights apart plus the
				// pulse, one line above the bottom.
				paintStrel(midlet.razmerDisplay[0] / 2,
						midlet.razmerDisplay[1] - midlet.heightStr,
						midlet.heightStr * 4, false, offsetCooSt, arrImg, g,
						0);
			}
			// Image bottom-centred just above the bottom label row.
			g.drawImage(imgB, midlet.razmerDisplay[0] / 2,
					midlet.razmerDisplay[1] - (midlet.heightStr + 10),
					Graphics.HCENTER | Graphics.BOTTOM);
			/**
			 * Ставим рамку под надписью, чтобы на нее было легче нажать
			 */
			hertRamka(midlet.razmerDisplay[0]
					- (getWidthString(smotretyreklamu[midlet.language], g) + 6), midlet.razmerDisplay[1]
					- (midlet.heightStr + 6), getWidthString(smotretyreklamu[midlet.language], g) + 5,
					midlet.heightStr + 5, g);
			g.drawString(smotretyreklamu[midlet.language], midlet.razmerDisplay[0] - 3, midlet.razmerDisplay[1] - 3,
					Graphics.RIGHT | Graphics.BOTTOM);
			}
			/**
			 * Рамка и надпись меню
			 */
			hertRamka(0, midlet.razmerDisplay[1] - (midlet.heightStr + 6),
					getWidthString(nMenu[midlet.language], g) + 6,
					midlet.heightStr + 5, g);
			g.drawString(nMenu[midlet.language], 3, midlet.razmerDisplay[1] - 3,
					Graphics.LEFT | Graphics.BOTTOM);
		}
		/**
		 * Element layout taken from requestBanner: 0 and 1 text, 2 a string, 3 the Image and 4 the
		 * link. A null result keeps the previous values, so the screen keeps showing the last
		 * banner.
		 */
		private void loadBanners() {
			// p1b is set by keyMenu before game becomes 30, and paint first calls this only after
			// that.
			vecB = p1b.requestBanner();
			if (vecB != null) {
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
			if (keyCode == -3 || keyCode == KEY_NUM4
					|| keyCode == -4 || keyCode == KEY_NUM6)
				loadBanners();
			/**
			 * Когда выходим
			 */
			if (keyCode == -6) {
				// Leaving by this key returns to the menu and drops p1b.
				midlet.game = 1;
				p1b = null;
			}
			/**
			 * Переход по ссылке баннера
			 */
			if (keyCode == -7
					&& (urlB != null && !urlB.equals(""))) {
				// Following the link also returns to the menu first, so if the platform does not
				// require an exit, the menu is shown again.
				midlet.game = 1;
				p1b = null;
				// true: the MIDlet must exit before the link is opened
				if (midlet.transitionUrl(urlB)) {
					midlet.notifyDestroyed();
				}
			}
		}
		/**
		 * Level-select screen. It rereads the finish flag every frame. Until the game is finished
		 * it shows the "not finished" text in its own box and no arrows; otherwise it shows the
		 * 1-based level number between pulsing left and right arrows. The "menu" label sits in the
		 * bottom-right corner here.
		 */
		private void paintSelectLevel(Graphics g)
		{
			String strNeProshli[]={"You are not logged game","Ви не пройшли гру","Вы не прошли игру","Vous n'êtes pas connecté jeu","Sie sind nicht eingeloggt Spiel"};
			hertRamka(midlet.razmerDisplay[0]/2-midlet.heightStr*4, midlet.razmerDisplay[1]/2, midlet.heightStr*4*2, midlet.heightStr+6, g);
			// A fixed box 8 line heights wide is drawn first; when the game is unfinished, a
			// second box sized to the message is drawn over it.
			midlet.finishGameV();
					String strF=""+(midlet.thisSelect+1);
					if(!midlet.finishGame)
					{
						strF=strNeProshli[midlet.language];
						hertRamka(midlet.razmerDisplay[0]/2-getWidthString(strF, g)/2, midlet.razmerDisplay[1]/2, getWidthString(strF, g), midlet.heightStr+6, g);
					}
			// thisSelect is 0-based, so level 1 is shown for index 0.
			g.drawString(strF, midlet.razmerDisplay[0]/2,midlet.razmerDisplay[1]/2 , Graphics.HCENTER | Graphics.TOP);
			//Стрелки если мы прошли все этапы
			if(midlet.finishGame)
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
				paintStrel(midlet.razmerDisplay[0]/2,midlet.razmerDisplay[1]/2,midlet.heightStr*4,false,offsetCooSt,arrImg,g,0);
			}
			int wiStr=getWidthString(nMenu[midlet.language],g);
			hertRamka(midlet.razmerDisplay[0]-wiStr, midlet.razmerDisplay[1]-midlet.heightStr,wiStr,midlet.heightStr, g);
			g.drawString(nMenu[midlet.language], midlet.razmerDisplay[0], midlet.razmerDisplay[1], Graphics.RIGHT | Graphics.BOTTOM);
		}
		/**
		 * Until the game is finished, any key returns to the menu. Afterwards left and right move
		 * thisSelect with wrap-around (0 left gives 4, and 4 right gives 0), select starts the
		 * chosen level, and -7 returns to the menu.
		 */
		private void keySelectLevel(int keyCode)
		{
			midlet.finishGameV();
			if(midlet.finishGame)
			{
				if(keyCode==-3||keyCode==KEY_NUM4)	if(midlet.thisSelect>0)midlet.thisSelect--; else midlet.thisSelect=midlet.skokoMissiy-1;
				if(keyCode==-4||keyCode==KEY_NUM6)	if(midlet.thisSelect<midlet.skokoMissiy-1)midlet.thisSelect++; else midlet.thisSelect=0;
				// Select sets game 2, Loading's new-game branch, which sets mission to 0;
				// Briffing.init then sees selectLevel, replaces mission with thisSelect and clears
				// both fields.
				if(keyCode==-5||keyCode==KEY_NUM5) 
					{
					midlet.selectLevel=true;
					midlet.game=2;
					midlet.load=new Loading(midlet);
					midlet.d.setCurrent(midlet.load);
					}
			if(keyCode==-7)midlet.game=1;
			}
			else midlet.game=1;
		}
		/**
		 * About screen. The license text is wrapped once. If it fits, the frame and text are drawn
		 * without arrows; otherwise the arrows show which ways it can scroll: only down at the
		 * top, and in the middle up plus down until the lower limit is reached.
		 */
		private void paintAbout(Graphics g)
		{
			if(!initAbout)
			{
				initAboutM();
				initAbout=true;
			}
			g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
			if(raznicaDispTextAbout==0)
				paintRamkaAbout(g, heiAbout+6);
			else
			{
				//текст не помещается на экране
				paintRamkaAbout(g, midlet.razmerDisplay[1]-midlet.razmerDisplay[1]/10);
				// Each dopPaint call also steps the pulse, so when both arrows are drawn the pulse
				// moves two steps per frame.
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
			// offsetText is zero or negative and shifts every line up; lines that would leave the
			// frame are skipped rather than clipped.
			int offsetkajStr=offsetText;
			for(int i=0;i<vecAbout.size();i++)
			{
				// The frame starts one tenth of the height down. On a 320 px screen, lines are
				// drawn from y=32 to y=288-heiStrAbout, and the rest are skipped.
				int nn1=midlet.razmerDisplay[1]/10+offsetkajStr;
				//рисуем только строки внутри рамки
				if(nn1>=midlet.razmerDisplay[1]/10&&nn1<=midlet.razmerDisplay[1]-midlet.razmerDisplay[1]/10-heiStrAbout)
					g.drawString((String)vecAbout.elementAt(i), midlet.razmerDisplay[0]/2, nn1, Graphics.HCENTER | Graphics.TOP);
				offsetkajStr+=heiStrAbout;
			}
		}

        private final AlienInvasion midlet;

        /**
         * Black box with a red border, inset by a tenth of each dimension: on 240 × 320 it starts
         * at (24, 32) and measures 192 × 256.
         */
        private void paintRamkaAbout(Graphics g, int razmerShrifta) {
            g.setColor(0, 0, 0);
            g.fillRect(midlet.razmerDisplay[0] / 10, midlet.razmerDisplay[1] / 10, midlet.razmerDisplay[0] - ((midlet.razmerDisplay[0] / 10 * 2)), midlet.razmerDisplay[1] - ((midlet.razmerDisplay[1] / 10) * 2));
            g.setColor(255, 0, 0);
            g.drawRect(midlet.razmerDisplay[0] / 10, midlet.razmerDisplay[1] / 10, midlet.razmerDisplay[0] - ((midlet.razmerDisplay[0] / 10 * 2)), midlet.razmerDisplay[1] - ((midlet.razmerDisplay[1] / 10) * 2));
        }

        /**
         * Pulses the arrows and draws the set chosen by colorSetka, which here shadows the field
         * and is passed to paintStrel as konfig: 1 draws only the up arrow and 2 only the down
         * arrow.
         */
        private void dopPaint(Graphics g, int colorSetka) {
            //рисуем стрелочки прокутки
            if (hirity) {
                if (offsetCooSt < 10) {
                    offsetCooSt++;
                } else {
                    hirity = false;
                }
            } else {
                if (offsetCooSt > 0) {
                    offsetCooSt--;
                } else {
                    hirity = true;
                }
            }
            // The arrows sit (height - height/10)/2 plus the pulse above and below the screen
            // centre; on a 320-pixel screen that is 144, which puts them at y 16 and 304 before
            // the pulse.
            paintStrel(midlet.razmerDisplay[0] / 2, midlet.razmerDisplay[1] / 2, midlet.razmerDisplay[1] - midlet.razmerDisplay[1] / 10, true, offsetCooSt, arrImg, g, colorSetka);
        }

        /**
         * The text is read from /res/text/license plus the language index and wrapped to the
         * frame's inner width; getVectorStr sets heiAbout to lines times the small-font height.
         * Example: 40 lines of 15 pixels give 600 against a 256-pixel frame on a 320 screen, so
         * raznicaDispTextAbout becomes 344.
         */
        private void initAboutM() {
            vecAbout = getVectorStr(getStrBook("/res/text/license" + this.midlet.language), midlet.razmerDisplay[0] - midlet.razmerDisplay[0] / 10 * 2);
            if (heiAbout > midlet.razmerDisplay[1] - (midlet.razmerDisplay[1] / 10 * 2)) {
                raznicaDispTextAbout = (heiAbout - (midlet.razmerDisplay[1] - (midlet.razmerDisplay[1] / 10 * 2)));
            }
        }

        /**
         * Scrolling applies only when raznicaDispTextAbout is nonzero. offsetText stays between
         * -raznicaDispTextAbout and 0, apart from a final step of heiStrAbout.
         */
        private void keyAbout(int keyCode) {
            if (raznicaDispTextAbout != 0) {
                //если наезжаем на экран обработка стрелочек
                if ((keyCode == -1 || keyCode == KEY_NUM2)) {
                    // Each press moves the text by one small-font line: up moves it down toward
                    // offset 0, and down moves it up while it is still above the limit.
                    if (offsetText < 0) {
                        offsetText += heiStrAbout;
                    }
                }
                if ((keyCode == -2 || keyCode == KEY_NUM8)) {
                    if (offsetText > -raznicaDispTextAbout) {
                        offsetText -= heiStrAbout;
                    }
                }
            }
            if (keyCode == KEY_NUM5 || keyCode == -5) {
                if (midlet.nadpPokaz == false) {
                    midlet.game = 20;
                    midlet.nadpPokaz = true;
                } else {
                    midlet.game = 1;
                }
            }
        }

        /**
         * Menu screen. The first frame fills the texts and places six items on a circle. While a
         * turn is under way, each frame rotates all points a little. Then the triangle strip is
         * scrolled and drawn, and each item is drawn as a box with centred text.
         */
        private void paintMenu(Graphics g) {
            if (!initMenu) {
                strMenu = new String[5][6];
                //строки языков
                strMenu[0][0] = "New game";
                strMenu[0][1] = "Continue game";
                strMenu[0][2] = "The choice levels";
                strMenu[0][3] = "More games";
                strMenu[0][4] = "About";
                strMenu[0][5] = "Exit";
                strMenu[1][0] = "Нова гра";
                strMenu[1][1] = "Продовжити гру";
                strMenu[1][2] = "Вибір рівня";
                strMenu[1][3] = "Ще ігри";
                strMenu[1][4] = "Про гру";
                strMenu[1][5] = "Вихід";
                strMenu[2][0] = "Новая игра";
                strMenu[2][1] = "Продолжить игру";
                strMenu[2][2] = "Выбор уровня";
                strMenu[2][3] = "Ещё игры";
                strMenu[2][4] = "О игре";
                strMenu[2][5] = "Выход";
                strMenu[3][0] = "Nouveau jeu";
                strMenu[3][1] = "Continuer jeu";
                strMenu[3][2] = "Les niveaux de choix";
                strMenu[3][3] = "Plus de Jeux";
                strMenu[3][4] = "A propos du jeu";
                strMenu[3][5] = "sortie";
                strMenu[4][0] = "Neues Spiel";
                strMenu[4][1] = "Weiter Spiel";
                strMenu[4][2] = "Die Wahl Ebenen";
                strMenu[4][3] = "Mehr Spiele";
                strMenu[4][4] = "Über das Spiel";
                strMenu[4][5] = "Ausgang";
                skokoRazrivGradusov = 60;
                radius = midlet.razmerDisplay[0] / 3;
                // Item 0 is at (0, radius), directly below the centre point in screen coordinates;
                // the others follow at 60-degree steps. With width 240 the radius is 80, and item
                // 1 lands at about (-69.3, 40).
                cooMenu = new double[6][2];
                cooMenu[0][0] = 0;
                cooMenu[0][1] = radius;
                double pervajaPoint = skokoRazrivGradusov;
                for (int i = 1; i <= 5; i++) {
                    double[] newCoo = rotatePoint(cooMenu[0][0], cooMenu[0][1], pervajaPoint);
                    cooMenu[i][0] = newCoo[0];
                    cooMenu[i][1] = newCoo[1];
                    pervajaPoint += skokoRazrivGradusov;
                }
                initMenu = true;
            }
            strErr = "" + (idMenu);
            if (ideProkrutka) {
                // Each frame turns every point by kudaPeredvig and adds 60/45 to krutyAngle, so
                // one step takes about 45 frames; all six points turn by the same angle, which
                // keeps them 60 degrees apart.
                if (krutyAngle < skokoRazrivGradusov) {
                    for (int i = 0; i <= 5; i++) {
                        double[] newCoo = rotatePoint(cooMenu[i][0], cooMenu[i][1], kudaPeredvig);
                        cooMenu[i][0] = newCoo[0];
                        cooMenu[i][1] = newCoo[1];
                    }
                    krutyAngle += skokoRazrivGradusov / 45;
                } else {
                    ideProkrutka = false;
                    krutyAngle = 0;
                }
            }
            if (inittria == false) {
                initPaintTriangles();
                inittria = true;
            }
            //бегущая полоса из треугольников
            boolean paintTr = true;
            // The strip is built from one triangle width left of the image edge up to half the
            // screen, three triangles per pass. The colours alternate through paintBlack, which
            // keeps its value between frames.
            int offsetThisTriangle = -hirinaTri;
            int offsetCenterX = (midlet.razmerDisplay[0] >> 1);
            while (paintTr) {
                if (paintBlack == 0) {
                    paintBlack = 1;
                } else {
                    paintBlack = 0;
                }
                gTrian.setColor(colorTrian[paintBlack][0], colorTrian[paintBlack][1], colorTrian[paintBlack][2]);
                gTrian.fillTriangle((offsetThisTriangle + offsetPointPaint), 0, (offsetThisTriangle + offsetPointPaint) + hirinaTri, hirinaTri, (offsetThisTriangle + offsetPointPaint) + hirinaTri, 0);
                gTrian.fillTriangle((offsetThisTriangle + offsetPointPaint), visotaTri, (offsetThisTriangle + offsetPointPaint) + hirinaTri, (hirinaTri), (offsetThisTriangle + offsetPointPaint) + hirinaTri, visotaTri);
                gTrian.fillTriangle((offsetThisTriangle + offsetPointPaint) + hirinaTri, 0, (offsetThisTriangle + offsetPointPaint) + hirinaTri, visotaTri, (offsetThisTriangle + offsetPointPaint) + visotaTri, (hirinaTri));
                offsetThisTriangle += hirinaTri;
                if (offsetThisTriangle > (midlet.razmerDisplay[0] >> 1)) {
                    paintTr = false;
                }
            }
            // The pattern scrolls one pixel whenever more than 10 ms have passed since the last
            // step, and wraps after visotaTri pixels.
            if ((System.currentTimeMillis() - skokoProhlo) > 10) {
                skokoProhlo = System.currentTimeMillis();
                offsetPointPaint++;
            }
            if (offsetPointPaint > visotaTri) {
                offsetPointPaint = 0;
            }
            // The strip image fills the right half of the bottom band. The mirrored sprite copy
            // goes to the left half: with TRANS_MIRROR, the default reference pixel (the image's
            // top-left) lands at the drawn frame's top-right, which is placed at the centre.
            g.drawImage(trian, offsetCenterX, midlet.razmerDisplay[1] - visotaTri, Graphics.LEFT | Graphics.TOP);
            spTrian.setTransform(Sprite.TRANS_MIRROR);
            spTrian.setRefPixelPosition(offsetCenterX, midlet.razmerDisplay[1] - visotaTri);
            spTrian.paint(g);
            int offsetPointX = (midlet.razmerDisplay[0] >> 1);
            // Centre point: horizontally the screen centre, vertically radius + heightStr + 6
            // above the bottom, so item 0's box ends 3 pixels above the bottom edge.
            int offsetPointY = (midlet.razmerDisplay[1] - (int) (radius + midlet.heightStr + 6));
            for (int i = 0; i <= 5; i++) {
                int wiStr = getWidthString(strMenu[midlet.language][i], g);
                // Box 6 pixels wider and taller than the text, centred on the item point and
                // starting 3 pixels above it.
                hertRamka(((int) (cooMenu[i][0]) + offsetPointX) - ((wiStr >> 1) + 3), ((int) cooMenu[i][1] + offsetPointY - 3), wiStr + 6, midlet.heightStr + 6, g);
                g.setColor(0, 255, 0);
                g.drawString(strMenu[midlet.language][i], (int) (cooMenu[i][0]) + offsetPointX, ((int) (cooMenu[i][1]) + offsetPointY), Graphics.HCENTER | Graphics.TOP);
            }
        }

        /**
         * Sized from heightStr, so it must run after startInicialize; each triangle is half as
         * wide as the strip is tall, and the two colours are black and orange.
         */
        private void initPaintTriangles() {
            visotaTri = midlet.heightStr + 12;
            hirinaTri = visotaTri >> 1;
            trian = Image.createImage((midlet.razmerDisplay[0] >> 1), visotaTri);
            gTrian = trian.getGraphics();
            spTrian = new Sprite(trian);
            colorTrian = new int[2][3];
            colorTrian[0][0] = 0;
            colorTrian[0][1] = 0;
            colorTrian[0][2] = 0;
            colorTrian[1][0] = 255;
            colorTrian[1][1] = 153;
            colorTrian[1][2] = 0;
        }

        /**
         * поворот точки вокруг начала координат, угол в градусах
         */
        private double[] rotatePoint(double xp, double yp, double dangle) {
            // Standard rotation about the origin, with the angle converted to radians; because
            // screen y points down, a positive angle turns clockwise on screen. Example: (0, 80)
            // by 60 gives (-69.28, 40).
            double[] arr = new double[2];
            dangle = dangle * (Math.PI / 180.0);
            arr[0] = (xp * Math.cos(dangle)) - (yp * Math.sin(dangle));
            arr[1] = (xp * Math.sin(dangle)) + (yp * Math.cos(dangle));
            return arr;
        }

        /**
         * Language screen. The window image is sized on the first frame. Each frame clears it,
         * draws all five names stacked from cooLanY so the selected one lies in the window, draws
         * its border, and centres it on the screen with pulsing arrows above and below.
         */
        private void paintLanguage(Graphics g) {
            if (inicializeImageLanguage == false) {
                for (int i = 0; i <= SKOLKO_LANGUAGE_V_ARRAY; i++) {
                    int dlinna = getWidthString(strLanguagePodpisy[i], g);
                    if (dlinnaBigStr < dlinna) {
                        dlinnaBigStr = dlinna;
                    }
                }
                imgLanguage = Image.createImage(6 + dlinnaBigStr, 6 + midlet.heightStr);
                gLanguage = imgLanguage.getGraphics();
                cooLanY = 3;
                inicializeImageLanguage = true;
            }
            // A slide moves one pixel per frame. Up (language decreased) moves the names down, so
            // the previous name enters the window.
            if (idePeredvig) {
                if (peredvigatyUp) {
                    peredvig(1);
                } else {
                    peredvig(-1);
                }
            }
            gLanguage.setColor(0, 0, 0);
            gLanguage.fillRect(0, 0, g.getClipWidth(), g.getClipHeight());
            gLanguage.setColor(255, 255, 255);
            gLanguage.drawRect(0, 0, gLanguage.getClipWidth() - 1, gLanguage.getClipHeight() - 1);
            int offSetCooY = 0;
            for (int i = 0; i <= SKOLKO_LANGUAGE_V_ARRAY; i++) {
                gLanguage.drawString(strLanguagePodpisy[i], (6 + dlinnaBigStr) >> 1, cooLanY + offSetCooY, Graphics.HCENTER | Graphics.TOP);
                offSetCooY += midlet.heightStr;
            }
            // The arrows sit (heightStr + 10)/2 plus the pulse above and below the screen centre.
            g.drawImage(imgLanguage, (midlet.razmerDisplay[0] >> 1) - (imgLanguage.getWidth() >> 1), (midlet.razmerDisplay[1] >> 1) - (imgLanguage.getHeight() >> 1), 0);
            //рисуем стрелочки прокутки
            if (hirity) {
                if (offsetCooSt < 10) {
                    offsetCooSt++;
                } else {
                    hirity = false;
                }
            } else {
                if (offsetCooSt > 0) {
                    offsetCooSt--;
                } else {
                    hirity = true;
                }
            }
            paintStrel(midlet.razmerDisplay[0] / 2, midlet.razmerDisplay[1] / 2, midlet.heightStr + 10, true, offsetCooSt, arrImg, g, 0);
        }

        /**
         * Called once per frame during a slide; after heightStr calls the slide ends exactly one
         * line further on, which keeps cooLanY on whole-line positions.
         */
        private void peredvig(int kuda) {
            cooLanY += kuda;
            peredvigPixel++;
            if (peredvigPixel == midlet.heightStr) {
                idePeredvig = false;
                peredvigPixel = 0;
            }
        }

        /**
         * Sound prompt: the question is boxed and centred, "yes" sits in the bottom-left corner
         * and "no" in the bottom-right; keySound accepts with -5 or -6 and declines with -7.
         */
        private void paintSound(Graphics g) {
            g.setColor(0, 255, 0);
            int wiStr = getWidthString(langSound[midlet.language], g);
            hertRamka((midlet.razmerDisplay[0] >> 1) - ((wiStr >> 1) + 3), (midlet.razmerDisplay[1] >> 1) - 3, wiStr + 6, midlet.heightStr + 6, g);
            g.drawString(langSound[this.midlet.language], g.getClipWidth() >> 1, g.getClipHeight() >> 1, Graphics.HCENTER | Graphics.TOP);
            wiStr = getWidthString(soundDa[midlet.language], g);
            hertRamka(0, midlet.razmerDisplay[1] - (midlet.heightStr + 6), wiStr + 6, midlet.heightStr + 5, g);
            g.drawString(soundDa[midlet.language], 3, g.getClipHeight() - 3, Graphics.LEFT | Graphics.BOTTOM);
            wiStr = getWidthString(soundNe[midlet.language], g);
            hertRamka(midlet.razmerDisplay[0] - (wiStr + 6), (midlet.razmerDisplay[1] - (midlet.heightStr + 6)), wiStr + 5, midlet.heightStr + 5, g);
            g.drawString(soundNe[midlet.language], g.getClipWidth() - 3, g.getClipHeight() - 3, Graphics.RIGHT | Graphics.BOTTOM);
        }

        /**
         * Black fill with a white outline; drawRect covers one pixel more than wid and hei, so the
         * outline ends one pixel beyond the fill.
         */
        private void hertRamka(int cooX, int cooY, int wid, int hei, Graphics g) {
            g.setColor(0, 0, 0);
            g.fillRect(cooX, cooY, wid, hei);
            g.setColor(255, 255, 255);
            g.drawRect(cooX, cooY, wid, hei);
        }

        /**
         * Background for every front-end screen: it clears to black, steps the grid's grey level,
         * draws vertical lines every 40 pixels from x 40 and horizontal lines every 40 pixels from
         * y 20, then draws the hert image centred 78 pixels above the bottom.
         */
        private void cleaningGraphics(Graphics g) {
            g.setColor(0, 0, 0);
            g.fillRect(0, 0, g.getClipWidth(), g.getClipHeight());
            // The grey level climbs by 3 from 80 up to 122, then falls to 38, then climbs again.
            if (vverh) {
                if (colorSetka < 120) {
                    colorSetka += 3;
                } else {
                    vverh = false;
                }
            } else {
                if (colorSetka > 40) {
                    colorSetka -= 3;
                } else {
                    vverh = true;
                }
            }
            boolean herti = true;
            int startCoo = 40;
            g.setColor(colorSetka, colorSetka, colorSetka);
            // Each loop draws its line before testing, so one line past the edge is drawn: on a
            // 240-pixel width the last vertical line is at x 280.
            while (herti) {
                g.drawLine(startCoo, 0, startCoo, midlet.razmerDisplay[1]);
                if (startCoo > midlet.razmerDisplay[0]) {
                    herti = false;
                }
                startCoo += 40;
            }
            herti = true;
            startCoo = 20;
            while (herti) {
                g.drawLine(0, startCoo, midlet.razmerDisplay[0], startCoo);
                if (startCoo > midlet.razmerDisplay[1]) {
                    herti = false;
                }
                startCoo += 40;
            }
            g.drawImage(hert, midlet.razmerDisplay[0] / 2, midlet.razmerDisplay[1] - 78, Graphics.BOTTOM | Graphics.HCENTER);
        }

        /**
         * States not listed here ignore keys.
         */
        public void keyPressed(int keyCode) {
            switch (midlet.game) {
                case 0:
                    keyLanguage(keyCode);
                    break;
                case 1:
                    keyMenu(keyCode);
                    break;
                case 5:
                    keySound(keyCode);
                    break;
                case 10:
                    keyAbout(keyCode);
                    break;
                case 11:
                    keySelectLevel(keyCode);
                    break;
                case 20:
                    keyNadp(keyCode);
                    break;
                case 30:
                    keyBanners(keyCode);
                    break;
                default:
                    break;
            }
        }

        public void keyReleased(int keyCode) {
            switch (midlet.game) {
                case 2:
                    break;
            }
        }

        /**
         * Select turns sound on and prefetches both clips. Any failure is swallowed, and the
         * screen still moves to state 10; a clip that was not made stays silent. Key -7 moves on
         * without sound.
         */
        private void keySound(int keyCode) {
            if (keyCode == -6 || keyCode == -5) {
                midlet.sound = true;
                try {  //звуки
                    InputStream is = this.getClass().getResourceAsStream("/res/sound/klac.mid");
                    pik = Manager.createPlayer(is, "audio/midi");
                    // prefetch readies each player before the first menu move, so start does not
                    // also have to load the clip.
                    pik.prefetch();
                    is = this.getClass().getResourceAsStream("/res/sound/uu.mid");
                    uuu = Manager.createPlayer(is, "audio/midi");
                    uuu.prefetch();
                } catch (Exception ex) {
                }
                midlet.game = 10;
            }
            if (keyCode == -7) {
                midlet.game = 10;
            }
        }

        /**
         * Key handler for the language screen. Up and down change the language within 0 to 4 and
         * start a slide; they are ignored while a slide runs or at either end. Select moves to the
         * sound prompt and resets the slide fields.
         */
        private void keyLanguage(int keyCode) {
            /**
             * Определяем язык
             */
            strErr = "" + (keyCode);
            // Keys that arrive before the first paint are ignored, because the window and its
            // measurements do not exist yet.
            if (inicializeImageLanguage) {
                if ((keyCode == -1 || keyCode == KEY_NUM2)) {
                    if (!idePeredvig) {
                        if (midlet.language > 0) {
                            midlet.language--;
                            peredvigatyUp = true;
                            idePeredvig = true;
                        }
                    }
                }
                if ((keyCode == -2 || keyCode == KEY_NUM8)) {
                    if (!idePeredvig) {
                        // Down stops at SKOLKO_LANGUAGE_V_ARRAY, the last index, 4.
                        if (midlet.language < SKOLKO_LANGUAGE_V_ARRAY) {
                            midlet.language++;
                            peredvigatyUp = false;
                            idePeredvig = true;
                        }
                    }
                }
                if (keyCode == -5 || keyCode == KEY_NUM5) {
                    midlet.game = 5;
                    // The names array is dropped; no code sets game back to 0 on this canvas, and
                    // a new menu canvas builds its own array.
                    strLanguagePodpisy = null;
                    dlinnaBigStr = 0;
                    inicializeImageLanguage = false;
                    imgLanguage = null;
                    gLanguage = null;
                    peredvigatyUp = true;
                    idePeredvig = false;
                    peredvigPixel = 0;
                    cooLanY = 0;
                }
            }
        }

        private void keyMenu(int keyCode) {
            // KEY_NUM4 and the up and left codes advance the selection. KEY_NUM6 and the down and
            // right codes go back. KEY_NUM5 selects.
            if (initMenu) {
                // Moves are refused while a turn runs, which keeps idMenu in step with the item
                // positions: each move changes idMenu by one, wrapping between 0 and 5, and starts
                // one 60-degree turn.
                if ((keyCode == -1 || keyCode == -3 || keyCode == KEY_NUM4)) {
                    if (!ideProkrutka) {
                        if (midlet.sound && pik != null) {
                            try {
                                pik.start();
                            } catch (MediaException ex) {
                                ex.printStackTrace();
                            }
                        }
                        if (idMenu < 5) {
                            idMenu++;
                        } else {
                            idMenu = 0;
                        }
                        // When idMenu grows the circle turns by negative steps, and when it falls
                        // by positive ones; either way 45 frames of 60/45 degrees make one step.
                        kudaPeredvig = -(skokoRazrivGradusov / 45);
                        ideProkrutka = true;
                    }
                }
                if ((keyCode == -2 || keyCode == -4 || keyCode == KEY_NUM6)) {
                    if (!ideProkrutka) {
                        if (midlet.sound && pik != null) {
                            try {
                                pik.start();
                            } catch (MediaException ex) {
                                ex.printStackTrace();
                            }
                        }
                        if (idMenu > 0) {
                            idMenu--;
                        } else {
                            idMenu = 5;
                        }
                        kudaPeredvig = (skokoRazrivGradusov / 45);
                        ideProkrutka = true;
                    }
                }
                if (keyCode == -5 || keyCode == KEY_NUM5) {
                    if (!ideProkrutka) {
                        if (midlet.sound && uuu != null) {
                            try {
                                uuu.start();
                            } catch (MediaException ex) {
                                ex.printStackTrace();
                            }
                        }
                        // Select acts on idMenu only once the circle is still.
                        switch (idMenu) {
                            case 0://новая игра
                                // game is set before the Loading is built because the Loading
                                // constructor starts a thread that reads game: 2 is a new game and
                                // 3 continues.
                                midlet.game = 2;
                                midlet.load = new Loading(midlet);
                                midlet.d.setCurrent(midlet.load);
                                break;
                            case 1: //продолжить игру
                                midlet.game = 3;
                                midlet.load = new Loading(midlet);
                                // The thread has already started; isSave only decides whether the
                                // loading canvas is shown, and it returns true whenever the store
                                // has any record, which the MIDlet constructor provides.
                                if (midlet.load.isSave()) {
                                    midlet.d.setCurrent(midlet.load);
                                }
                                break;
                            case 2://выбор уровня
                                midlet.game = 11;
                                break;
                            case 3://ещё игры--загрузка банеров
                                // The screen size is passed as text such as "240x320"; the object
                                // returned by getBann is kept in p1b for the extra-games screen.
                                Builder bui = new Builder("" + midlet.razmerDisplay[0] + "x" + midlet.razmerDisplay[1]);
                                p1b = bui.getBann();
                                midlet.game = 30;
                                break;
                            case 4://about
                                midlet.game = 10;
                                break;
                            case 5://exit
                                midlet.notifyDestroyed();
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }

        /**
         * Reads the whole resource in 512-byte chunks and decodes it as UTF-8; an IOException is
         * printed and gives an empty string.
         */
        private String getStrBook(String path) {
            String newstrings = "";
            try {
                InputStream is = this.getClass().getResourceAsStream(path);
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] buffer = new byte[512];
                for (int n = is.read(buffer); n != -1; n = is.read(buffer)) {
                    bos.write(buffer, 0, n);
                }
                is.close();
                newstrings = new String(bos.toByteArray(), "UTF-8");
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            return newstrings;
        }

        /**
         * Takes the first paint's clip as the display size and the large-font height as heightStr,
         * writing both to the MIDlet for all screens. It also drops the Level and Briffing
         * references, so a menu reached from them releases them.
         */
        private void startInicialize(Graphics g) {
            g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_LARGE));
            midlet.razmerDisplay = new int[2];
            midlet.razmerDisplay[0] = g.getClipWidth();
            midlet.razmerDisplay[1] = g.getClipHeight();
            midlet.heightStr = g.getFont().getHeight();
            midlet.level = null;
            midlet.brif = null;
        }

        //если не хватает места на одной, текст переносится на след строчку
        private Vector getVectorStr(String str, int widRamka) {
            // A scratch image supplies a Graphics with the small font for measuring, so wrapping
            // does not depend on the canvas's current font.
            Image imgNaV = Image.createImage(midlet.razmerDisplay[0], midlet.razmerDisplay[1]);
            Graphics g = imgNaV.getGraphics();
            g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
            int heiBook = g.getFont().getHeight();
            heiStrAbout = heiBook;
            Vector vec = new Vector();
            String slovo = "";
            String stroka = "";
            boolean jobs = true;
            int i = 0;
            // Word wrap: characters gather in slovo until a space, and the word with its space is
            // then split, moved to a new line or appended to stroka. Example with 10-pixel
            // characters and a 40-pixel limit (widRamka 46): "aa bb cc" gives "aa ", "bb " and
            // "cc".
            while (jobs) {
                if (!str.substring(i, i + 1).equals(" ")) {
                    slovo = slovo + str.substring(i, i + 1);
                    i++;
                    if (i >= str.length()) {
                        jobs = false;
                    }
                } else {
                    slovo = slovo + str.substring(i, i + 1);
                    // Handles a word wider than a whole line on its own: the pending line is
                    // flushed and the word is cut from the end one character at a time until it
                    // fits. Example: "abcdef " at 10 pixels per character with a 40-pixel limit
                    // keeps "abc" as a line, and "def" starts the next.
                    if (AlienInvasion.getWidthString(slovo, g) > widRamka - 6) {
                        if (!stroka.equals("")) {
                            vec.addElement(stroka);
                        }
                        //** слово шире рамки: отрезаем по символу с конца, пока не влезет **//
                        boolean rab = true;
                        int minus = 1;
                        while (rab) {
                            if (AlienInvasion.getWidthString(slovo.substring(0, slovo.length() - minus), g)
                                    < widRamka - 6) {
                                vec.addElement(slovo.substring(0, slovo.length() - minus));
                                stroka = slovo.substring(slovo.length() - minus, slovo.length() - 1);
                                slovo = "";
                                rab = false;
                            } else {
                                minus++;
                            }
                        }
                        i++;
                    } else if (AlienInvasion.getWidthString(stroka + slovo, g) > widRamka - 6) {
                        // The word fits alone but not after the pending line, so the line is
                        // flushed and the word starts a new one.
                        if (!stroka.equals("")) {
                            vec.addElement(stroka);
                        }
                        i++;
                        stroka = slovo;
                        slovo = "";
                    } else {
                        stroka = stroka + slovo;
                        slovo = "";
                        i++;
                    }
                }
                // Reached after the last character in either branch, so the final word and the
                // pending line, if any, are flushed here and the loop ends. They form one line if
                // they fit together, two otherwise.
                if (i >= str.length()) {
                    if (!slovo.equals("") || !stroka.equals("")) {
                        if (AlienInvasion.getWidthString(stroka + slovo, g) > widRamka - 6) {
                            vec.addElement(stroka);
                            vec.addElement(slovo);
                        } else {
                            vec.addElement(stroka + slovo);
                        }
                    }
                    jobs = false;
                }
            }
            // Side effect used by the about screen: total text height is the line count times the
            // small-font height.
            heiAbout = vec.size() * heiBook;
            return vec;
        }
    }

	/**
	 * Briefing screen. It is an inner class, so it reads the MIDlet's heightStr, razmerDisplay,
	 * mission, game and d without a prefix. It shows a textured globe turned to the previous
	 * mission's point and types the mission text three lines per page in a growing frame. It then
	 * turns the globe to the current mission's point, zooms in and hands over to a Loading that
	 * builds the Level. When all missions are done, it scrolls the credits instead. A camouflage
	 * chooser overlay is drawn on top.
	 */
	final class Briffing extends Canvas{ 

        private boolean initi;
        private Graphics3D g3d;
        private Camera cam;
        private Mesh mesh;
        private Image img;
        private Light lig;
        private Transform trCam;
        private Transform trZemla;
        /**
         * Pixel points on the 128 × 128 globe texture, one row per mission; the route is drawn
         * between them. Only rows 0 to 4 are filled.
         */
        private int[][] cooMissionTex;
        /**
         * Globe rotations in degrees per mission: column 0 about x and column 1 about z.
         */
        private float[][] cooMissionErh;
        /**
         * The globe's current rotation, moved toward the mission's row by krutity and rebuilt into
         * trZemla every frame.
         */
        private float cooRotateX;
        private float cooRotateZ;
        private int startX;
        private int startY;
        private float startRotX;
        private float startRotZ;
        private Background bgSam;
        private boolean startOpisanie;
        private int widRamka;
        private int heiRamka;
        private boolean initRamka;
        private Vector opisanie;
        private int wiR;
        private int hiR;
        /**
         * True while the page's lines are being typed out; a select press sets it false so the
         * whole page shows at once.
         */
        private boolean druk;
        /**
         * Number of three-line pages; thisStranica is 1-based.
         */
        private int skokoStranic;
        private int thisStranica;
        /**
         * Characters shown so far of the line being typed; kakuuStroku says which of the three
         * lines that is.
         */
        private int posicDruka;
        private int skokoVV;
        private int kakuuStroku;
        /**
         * Set after the last page; from then on, krutity turns the globe each frame.
         */
        private boolean krutity;
        /**
         * Direction of the turn per axis: true means the angle grows toward the target.
         */
        private boolean kudaKrutyX;
        private boolean kudaKrutyZ;
        /**
         * Per-frame step per axis, worked out on the first turning frame.
         */
        private float rotX;
        private float rotZ;
        private boolean initHag;
        /**
         * Set once an axis reaches its target; a following select sets mojnoZoom, which moves the
         * camera in.
         */
        private boolean zoom;
        private boolean mojnoZoom;
        /**
         * Zoom frames left: the camera moves one unit closer per frame, from z 70 to 30.
         */
        private int hohZoom;
        private boolean vniz;
        private int offsetStrelka;
        private Image strelka;
        private String[] nMenu;
        private Image imgKamuf;
        private Graphics grapKam;
        private Transform trCamkam;
        private Transform trSam;
        private Mesh sam;
        private String[] nadpisyVibora;
        private String[] vibraty;
        private Texture2D[] texKamuf;
        private boolean pokazkamuf;
        private Image[] arrImg;
        private int offsetCooSt;
        private boolean hirity;
        private Vector vecTit;
        /**
         * Y of the credits block; finish is the negative height of all lines, and reaching it ends
         * the credits.
         */
        private int cooTit;
        private int widRamka2;
        private int finish;
        private long thisTime;
        private boolean titer;
        private final AlienInvasion midlet;

        /**
         * Needs razmerDisplay and heightStr from the menu's first paint. The rest of the setup
         * waits for the first paint of this screen, because init wraps text with a Graphics.
         */
        public Briffing(AlienInvasion invasion) {
            midlet = invasion;
            initi = false;
            cooRotateX = 0.0F;
            cooRotateZ = 0.0F;
            startOpisanie = false;
            initRamka = false;
            hiR = 10;
            druk = true;
            skokoStranic = 0;
            thisStranica = 1;
            posicDruka = 0;
            kakuuStroku = 0;
            krutity = false;
            initHag = false;
            zoom = false;
            mojnoZoom = false;
            hohZoom = 40;
            vniz = true;
            offsetStrelka = 0;
            pokazkamuf = false;
            offsetCooSt = 0;
            hirity = true;
            // Credits start one line above the bottom; widRamka2 is the full screen width used to
            // wrap them.
            cooTit = midlet.razmerDisplay[1] - midlet.heightStr;
            widRamka2 = midlet.razmerDisplay[0];
            thisTime = System.currentTimeMillis();
            titer = false;
            setFullScreenMode(true);
            arrImg = new Image[4];
            for (int i = 0; i < 4; i++) {
                try {
                    arrImg[i] = Image.createImage("/res/img/s" + i + ".png");
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            // Drops the Loading that built this screen, along with the menu and Level canvases, so
            // their resources can be collected.
            invasion.load = null;
            invasion.c = null;
            invasion.level = null;
        }

        //** экран выбора камуфляжа: модель самолета и надписи **//
        private void initkamuf() {
            // The plane is rendered into an offscreen image half the screen size in each
            // dimension.
            imgKamuf = Image.createImage(midlet.razmerDisplay[0] / 2, midlet.razmerDisplay[1] / 2);
            grapKam = imgKamuf.getGraphics();
            trSam = new Transform();
            trCamkam = new Transform();
            // The camera is tilted 45 degrees about x and then moved 200 units along its own
            // tilted z axis, so it looks at the origin from 45 degrees above the xy plane.
            trCamkam.postRotate(45.0F, 1.0F, 0.0F, 0.0F);
            trCamkam.postTranslate(0.0F, 0.0F, 200.0F);
            try {
                World world = (World) Loader.load("/res/m3g/sam.m3g")[0];
                // The plane mesh has user ID 25: appearance 0 takes the camouflage texture, and 1
                // and 2 take fixed textures. All ten camouflage textures are built now, so
                // switching only swaps a reference in setTexSam. An IOException leaves the label
                // arrays null.
                sam = (Mesh) world.find(25);
                sam.getAppearance(0)
                        .setTexture(0,
                        new Texture2D(new Image2D(Image2D.RGB,
                        Image.createImage("/res/img/kam/kam" + midlet.kamuflaj + ".png"))));
                sam.getAppearance(1).setTexture(0, new Texture2D(new Image2D(Image2D.RGB, Image.createImage("/res/img/1.png"))));
                sam.getAppearance(2).setTexture(0, new Texture2D(new Image2D(Image2D.RGB, Image.createImage("/res/img/2.png"))));
                texKamuf = new Texture2D[10];
                for (int i = 0; i < 10; i++) {
                    texKamuf[i] = new Texture2D(new Image2D(Image2D.RGB,
                            Image.createImage("/res/img/kam/kam" + i + ".png")));
                }
                nadpisyVibora = new String[5];
                nadpisyVibora[0] = "camouflage";
                nadpisyVibora[1] = "\u041a\u0430\u043c\u0443\u0444\u043b\u044f\u0436";
                nadpisyVibora[2] = "\u041a\u0430\u043c\u0443\u0444\u043b\u044f\u0436";
                nadpisyVibora[3] = "camoufler";
                nadpisyVibora[4] = "Tarnung";
                vibraty = new String[5];
                vibraty[0] = "Choose";
                vibraty[1] = "\u0412\u0438\u0431\u0440\u0430\u0438";
                vibraty[2] = "\u0412\u044b\u0431\u0440\u0430\u0442\u044c";
                vibraty[3] = "choisir";
                vibraty[4] = "w\u00e4hlen";
                nMenu = new String[5];
                nMenu[0] = "Menu";
                nMenu[1] = "\u041c\u0435\u043d\u044e";
                nMenu[2] = "\u041c\u0435\u043d\u044e";
                nMenu[3] = "Menu";
                nMenu[4] = "Men\u00fc";
            } catch (IOException ex) {}
            bgSam = new Background();
            // -1 is opaque white (0xFFFFFFFF); setTransparentWhite later turns exactly these
            // pixels transparent, so the plane appears without a background.
            bgSam.setColor(-1);
        }

        /**
         * Turns the plane one degree about z per frame in the offscreen image, even while the
         * overlay is hidden. With the overlay shown, the plane is drawn over a dark box with
         * pulsing side arrows. The bottom-left label reads "camouflage" or "choose" and the
         * bottom-right one "menu". Rendering errors are swallowed.
         */
        private void paintKamuf(Graphics g) {
            try {
                trSam.postRotate(1.0F, 0.0F, 0.0F, 1.0F);
                g3d.bindTarget(grapKam);
                g3d.clear(bgSam);
                g3d.setCamera(cam, trCamkam);
                g3d.render(sam, trSam);
                g3d.releaseTarget();
            } catch (Exception e) {}
            String nadp = "";
            if (pokazkamuf) {
                nadp = vibraty[midlet.language];
                paintTransparentRamka2(g, midlet.razmerDisplay[0] / 2, midlet.razmerDisplay[1] / 2);
                Image trImage = setTransparentWhite(imgKamuf, midlet.razmerDisplay[0] / 2, midlet.razmerDisplay[1] / 2);
                g.drawImage(trImage, midlet.razmerDisplay[0] / 2, midlet.razmerDisplay[1] / 2, Graphics.HCENTER | Graphics.VCENTER);
                //** пульсация стрелок **//
                if (hirity) {
                    if (offsetCooSt < 10) {
                        offsetCooSt++;
                    } else {
                        hirity = false;
                    }
                } else if (offsetCooSt > 0) {
                    offsetCooSt--;
                } else {
                    hirity = true;
                }
                // Side arrows a quarter of the screen width plus the pulse to the left and right
                // of the centre.
                AlienInvasion.paintStrel(midlet.razmerDisplay[0] / 2, midlet.razmerDisplay[1] / 2,
                        midlet.razmerDisplay[0] / 2, false, offsetCooSt, arrImg, g, 0);
            } else {
                nadp = nadpisyVibora[midlet.language];
            }
            hertRamka(0, midlet.razmerDisplay[1] - (midlet.heightStr + 6), AlienInvasion.getWidthString(nadp, g) + 5,
                    midlet.heightStr + 5, g);
            g.setColor(255, 102, 0);
            g.drawString(nadp, 3, midlet.razmerDisplay[1] - 3, Graphics.LEFT | Graphics.BOTTOM);
            int hirS = AlienInvasion.getWidthString(nMenu[midlet.language], g);
            hertRamka(midlet.razmerDisplay[0] - (hirS + 6), midlet.razmerDisplay[1] - (midlet.heightStr + 6), hirS + 5,
                    midlet.heightStr + 5, g);
            g.setColor(255, 102, 0);
            g.drawString(nMenu[midlet.language], midlet.razmerDisplay[0] - 3, midlet.razmerDisplay[1] - 3, Graphics.RIGHT | Graphics.BOTTOM);
        }

        private void hertRamka(int cooX, int cooY, int wid, int hei, Graphics g) {
            g.setColor(0, 0, 0);
            g.fillRect(cooX, cooY, wid, hei);
            g.setColor(255, 255, 255);
            g.drawRect(cooX, cooY, wid, hei);
        }

        //** полупрозрачная черная рамка по центру экрана **//
        private void paintTransparentRamka2(Graphics g, int wid, int hei) {
            // 0x9F is the alpha byte, about 62 percent opaque black; drawRGB with processAlpha
            // true blends it over the scene.
            int[] pixelArray = new int[wid * hei];
            for (int i = 0; i < pixelArray.length; i++) {
                pixelArray[i] = 0x9F000000;
            }
            g.drawRGB(pixelArray, 0, wid, g.getClipWidth() / 2 - wid / 2, g.getClipHeight() / 2 - hei / 2, wid, hei,
                    true);
        }

        //** белый фон делается прозрачным **//
        private Image setTransparentWhite(Image img, int widthImg, int heightImg) {
            int[] uj = new int[widthImg * heightImg];
            img.getRGB(uj, 0, widthImg, 0, 0, widthImg, heightImg);
            for (int i = 0; i < uj.length; i++) {
                // Only exact opaque white (-1) becomes fully transparent; near-white edge pixels
                // stay as they are.
                if (uj[i] == -1) {
                    uj[i] = 0x00FFFFFF;
                }
            }
            return Image.createRGBImage(uj, widthImg, heightImg, true);
        }

        /**
         * -6 opens or closes the overlay. -7 returns to a new menu canvas whether or not the
         * overlay is open. Left and right work only with the overlay open and wrap the camouflage
         * index within 0 to 9, so 0 left gives 9.
         */
        private void keyKamuf(int keyCode) {
            if (keyCode == -6) {
                if (pokazkamuf) {
                    pokazkamuf = false;
                } else {
                    pokazkamuf = true;
                }
            }
            if (keyCode == -7) {
                midlet.game = 1;
                midlet.c = new CanvasAttackPlane(midlet);
                midlet.d.setCurrent(midlet.c);
            }
            if ((keyCode == Canvas.KEY_NUM4 || keyCode == -3) && pokazkamuf) {
                if (midlet.kamuflaj > 0) {
                    midlet.kamuflaj--;
                    setTexSam(midlet.kamuflaj);
                } else {
                    midlet.kamuflaj = 9;
                    setTexSam(midlet.kamuflaj);
                }
            }
            if ((keyCode == -4 || keyCode == Canvas.KEY_NUM6) && pokazkamuf) {
                if (midlet.kamuflaj < 9) {
                    midlet.kamuflaj++;
                    setTexSam(midlet.kamuflaj);
                } else {
                    midlet.kamuflaj = 0;
                    setTexSam(midlet.kamuflaj);
                }
            }
        }

        /**
         * texKamuf holds ten textures, so texId must be 0 to 9.
         */
        private void setTexSam(int texId) {
            sam.getAppearance(0).setTexture(0, texKamuf[texId]);
        }

        //если не хватает места на одной, текст переносится на след строчку
        private Vector getVectorStr(String str) {
            // Same wrapping as the menu canvas version, but with the large font and widRamka2, the
            // full screen width, for the credits.
            Image imgNaV = Image.createImage(midlet.razmerDisplay[0], midlet.razmerDisplay[1]);
            Graphics g = imgNaV.getGraphics();
            g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_LARGE));
            Vector vec = new Vector();
            String slovo = "";
            String stroka = "";
            boolean jobs = true;
            int i = 0;
            while (jobs) {
                if (!str.substring(i, i + 1).equals(" ")) {
                    slovo = slovo + str.substring(i, i + 1);
                    i++;
                    if (i >= str.length()) {
                        jobs = false;
                    }
                } else {
                    slovo = slovo + str.substring(i, i + 1);
                    if (AlienInvasion.getWidthString(slovo, g) > widRamka2 - 6) {
                        if (!stroka.equals("")) {
                            vec.addElement(stroka);
                        }
                        //** слово шире рамки: отрезаем по символу с конца, пока не влезет **//
                        boolean rab = true;
                        int minus = 1;
                        while (rab) {
                            if (AlienInvasion.getWidthString(slovo.substring(0, slovo.length() - minus), g)
                                    < widRamka2 - 6) {
                                vec.addElement(slovo.substring(0, slovo.length() - minus));
                                stroka = slovo.substring(slovo.length() - minus, slovo.length() - 1);
                                slovo = "";
                                rab = false;
                            } else {
                                minus++;
                            }
                        }
                        i++;
                    } else if (AlienInvasion.getWidthString(stroka + slovo, g) > widRamka2 - 6) {
                        if (!stroka.equals("")) {
                            vec.addElement(stroka);
                        }
                        i++;
                        stroka = slovo;
                        slovo = "";
                    } else {
                        stroka = stroka + slovo;
                        slovo = "";
                        i++;
                    }
                }
                if (i >= str.length()) {
                    if (!slovo.equals("") || !stroka.equals("")) {
                        if (AlienInvasion.getWidthString(stroka + slovo, g) > widRamka2 - 6) {
                            vec.addElement(stroka);
                            vec.addElement(slovo);
                        } else {
                            vec.addElement(stroka + slovo);
                        }
                    }
                    jobs = false;
                }
            }
            return vec;
        }

        /**
         * Called from the first paint. With all missions done, it only wraps the credits.
         * Otherwise it settles the mission, loads the globe, draws the route onto its texture,
         * sets the starting rotation, wraps the mission text and counts the pages, sets the turn
         * directions and builds the camouflage scene.
         */
        private void init(Graphics g) {
            if (midlet.mission >= midlet.skokoMissiy) {
                //** все миссии пройдены: титры **//
                vecTit = getVectorStr(getStrBook("/res/text/titer" + midlet.language));
                // The credits scroll until cooTit has moved up by the height of all their lines.
                finish = -(vecTit.size() * midlet.heightStr);
                titer = true;
                midlet.level = null;
            } else {
                // A picked level replaces the mission set by Loading's new-game branch; clearing
                // selectLevel makes later briefings follow normal progress.
                if (midlet.selectLevel) {
                    midlet.mission = midlet.thisSelect;
                    midlet.selectLevel = false;
                    midlet.thisSelect = 0;
                }
                try {
                    startX = 37;
                    startY = 35;
                    startRotX = -50.0F;
                    startRotZ = 75.0F;
                    //** точки миссий на текстуре Земли **//
                    cooMissionTex = new int[10][4];
                    cooMissionTex[0][0] = 20;
                    cooMissionTex[0][1] = 37;
                    cooMissionTex[1][0] = 114;
                    cooMissionTex[1][1] = 36;
                    cooMissionTex[2][0] = 108;
                    cooMissionTex[2][1] = 63;
                    cooMissionTex[3][0] = 38;
                    cooMissionTex[3][1] = 74;
                    cooMissionTex[4][0] = 24;
                    cooMissionTex[4][1] = 34;
                    //** углы поворота Земли для каждой миссии **//
                    cooMissionErh = new float[10][4];
                    cooMissionErh[0][0] = -54.0F;
                    cooMissionErh[0][1] = 121.0F;
                    cooMissionErh[1][0] = -50.0F;
                    cooMissionErh[1][1] = -141.0F;
                    cooMissionErh[2][0] = -90.0F;
                    cooMissionErh[2][1] = -126.0F;
                    cooMissionErh[3][0] = -104.0F;
                    cooMissionErh[3][1] = 72.0F;
                    cooMissionErh[4][0] = -48.0F;
                    cooMissionErh[4][1] = 111.0F;
                    World world = (World) Loader.load("/res/m3g/zemla.m3g")[0];
                    mesh = (Mesh) world.find(13);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                // Graphics3D is shared, and resetLights removes the lights of earlier screens. The
                // light is ambient, so its position from trCam does not matter.
                g3d = Graphics3D.getInstance();
                cam = new Camera();
                cam.setPerspective(90.0F, (float) getWidth() / getHeight(), 1.0F, 100000.0F);
                trCam = new Transform();
                // The camera sits 70 units along z, looking at the globe at the origin.
                trCam.postTranslate(0.0F, 0.0F, 70.0F);
                lig = getLight();
                g3d.resetLights();
                g3d.addLight(lig, trCam);
                trZemla = new Transform();
                Image imgn = null;
                try {
                    imgn = Image.createImage("/res/img/er.png");
                    img = Image.createImage(128, 128);
                    strelka = Image.createImage("/res/img/strelka.png");
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                //** маршрут: пройденные участки красным, текущий зеленым **//
                Graphics gpi = img.getGraphics();
                // The route is drawn on a copy of er.png. Example for mission 2: red lines from
                // the start to point 0, 0 to 1 and 1 to 2, then a green 1 to 2 over it, so the
                // current leg shows green.
                gpi.drawImage(imgn, 0, 0, 0);
                if (midlet.mission > 0) {
                    gpi.setColor(255, 0, 0);
                    gpi.drawLine(startX, startY, cooMissionTex[0][0], cooMissionTex[0][1]);
                    for (int i = 1; i <= midlet.mission; i++) {
                        if (i < midlet.skokoMissiy) {
                            gpi.drawLine(cooMissionTex[i - 1][0], cooMissionTex[i - 1][1], cooMissionTex[i][0],
                                    cooMissionTex[i][1]);
                        }
                    }
                    if (midlet.mission < midlet.skokoMissiy) {
                        gpi.setColor(0, 255, 0);
                        gpi.drawLine(cooMissionTex[midlet.mission - 1][0], cooMissionTex[midlet.mission - 1][1],
                                cooMissionTex[midlet.mission][0], cooMissionTex[midlet.mission][1]);
                    }
                } else {
                    gpi.setColor(0, 255, 0);
                    gpi.drawLine(startX, startY, cooMissionTex[0][0], cooMissionTex[0][1]);
                }
                // The route image becomes the globe's only texture through a new Appearance.
                Appearance app = new Appearance();
                app.setTexture(0, new Texture2D(new Image2D(Image2D.RGB, img)));
                mesh.setAppearance(0, app);
                // The globe starts at the previous mission's rotation, or at startRotX and
                // startRotZ for mission 0; krutity later turns it to this mission's rotation.
                if (midlet.mission > 0) {
                    if (cooMissionErh[midlet.mission - 1][0] != 0.0F) {
                        trZemla.postRotate(cooMissionErh[midlet.mission - 1][0], 1.0F, 0.0F, 0.0F);
                    }
                    if (cooMissionErh[midlet.mission - 1][1] != 0.0F) {
                        trZemla.postRotate(cooMissionErh[midlet.mission - 1][1], 0.0F, 0.0F, 1.0F);
                    }
                    cooRotateX = cooMissionErh[midlet.mission - 1][0];
                    cooRotateZ = cooMissionErh[midlet.mission - 1][1];
                } else {
                    trZemla.postRotate(startRotX, 1.0F, 0.0F, 0.0F);
                    trZemla.postRotate(startRotZ, 0.0F, 0.0F, 1.0F);
                    cooRotateX = startRotX;
                    cooRotateZ = startRotZ;
                }
                // Text frame 30 pixels narrower than the screen and three lines plus 6 pixels
                // tall.
                widRamka = midlet.razmerDisplay[0] - 30;
                heiRamka = midlet.heightStr * 3 + 6;
                String opis = getStrBook("/res/text/briffing/lang" + midlet.language
                        + "/mis" + midlet.mission);
                // Wrapped with the paint Graphics, so with the large font set in paint.
                opisanie = getVectorStr(opis, g);
                skokoVV = opisanie.size();
                //** по три строки на страницу **//
                if (skokoVV > 3) {
                    // Pages are lines divided by 3, rounded up: 7 lines give 2.333..., which does
                    // not end in ".0", so 3 pages; 6 lines give "2.0", so 2.
                    double skok = skokoVV / 3.0;
                    String sks = "" + skok;
                    if (!sks.endsWith(".0")) {
                        skokoStranic = opisanie.size() / 3 + 1;
                    } else {
                        skokoStranic = opisanie.size() / 3;
                    }
                } else {
                    skokoStranic = 1;
                }
                // Example for mission 1 after mission 0: x starts at -54 and the target is -50, so
                // x grows; z starts at 121 and the target is -141, so z falls.
                if (cooRotateX < cooMissionErh[midlet.mission][0]) {
                    kudaKrutyX = true;
                } else {
                    kudaKrutyX = false;
                }
                if (cooRotateZ < cooMissionErh[midlet.mission][1]) {
                    kudaKrutyZ = true;
                } else {
                    kudaKrutyZ = false;
                }
                initkamuf();
            }
        }
		
		/**
		 * Each frame, the credits branch scrolls white text on black and returns to a new menu at
		 * the end. Otherwise the globe is rendered and the zoom advanced, then the text frame is
		 * drawn, the turn advanced and the camouflage labels drawn on top.
		 */
		protected void paint(Graphics g){
			
			g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_LARGE));
			try{
			// Init runs on the first paint because it needs a Graphics to measure text; an
			// exception is caught and init runs again on the next frame.
			if(!initi){
				init(g);
				initi=true;
			}
			}catch(Exception ex){
			}
		
			if(titer){

				int skS=0;
				
				long thistime=(System.currentTimeMillis()-thisTime);

				if(thistime!=0){
				// Scroll step in pixels scales with elapsed time: with heightStr 30 and 100 ms
				// since the last step, 1000/100 = 10 and 10/10 = 1 pixel; at 50 ms, 10/20 = 0, so
				// nothing moves yet. A second or more counts as one second.
				skS=(heightStr/3)/Math.max((int)(1000/thistime),1);
				
				if(skS!=0){
					thisTime=System.currentTimeMillis();
				}
				}
				
				// The menu is shown once the block has fully scrolled, but this frame still
				// finishes drawing.
				if(cooTit<=finish){
					game=1;
					c=new CanvasAttackPlane(midlet);
					d.setCurrent(c);
				}
				
				g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_LARGE));
				cooTit=cooTit-skS;
				g.setColor(0,0,0);
				g.fillRect(0,0,razmerDisplay[0],razmerDisplay[1]);
				g.setColor(0xffffff);
				int skoko=vecTit.size();
				for(int i=0;i<skoko;i++){
					// Line i is drawn (i + 1) lines below cooTit.
					g.drawString(((String)vecTit.elementAt(i)), razmerDisplay[0]/2, cooTit+((i+1)*heightStr), g.TOP|g.HCENTER);
				}
			}else{
			g3d.bindTarget(g);
			g3d.clear(null);
			
			// After 40 zoom frames, game becomes 4 before the new Loading is built, because its
			// thread reads game and then builds the Level for mission.
			if(mojnoZoom){
				if(hohZoom>0){
				trCam.postTranslate(0,0,-1);
					hohZoom--;
				}else{
				mojnoZoom=false;
				game=4;
				load=new Loading(midlet);
				d.setCurrent(load);
				}
			}
			
			g3d.setCamera(cam,trCam);
				// trZemla is rebuilt every frame from the current angles, x first and then z, the
				// same order init uses.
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
			repaint();
		}
		
		/**
		 * keyKamuf sees every key first; select keys act on the briefing only while the overlay is
		 * closed. The first select opens the frame. Once the frame is open, select first finishes
		 * the page being typed, then turns to the next page, and after the last page starts the
		 * globe turn and hides the text. After the globe has arrived, select starts the zoom.
		 */
		public void keyPressed(int keyCode){
			keyKamuf(keyCode);
			if(!pokazkamuf){
			if(keyCode==-5||keyCode==KEY_NUM5){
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
							kakuuStroku=0;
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
		
		/**
		 * On the first turning frame, it works out per-axis steps from the absolute distances,
		 * scaled so the longer axis moves one degree per frame. Example from mission 0 to 1: x
		 * distance 4 and z distance 262 give rotZ 1 and rotX about 0.0153, so both arrive after
		 * about 262 frames. Each axis snaps to its target once passed, and zoom is set as soon as
		 * either has arrived.
		 */
		private void krutity(){
			if(krutity){
				if(!initHag){
					if(kudaKrutyX){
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
		/**
		 * Frame animation: the frame grows from the centre by 7 pixels in width and 5 in height
		 * per frame until both reach their targets. It then shows page thisStranica, lines (page -
		 * 1) × 3 to (page - 1) × 3 + 2, blank past the end: typed one character per frame while
		 * druk is set, drawn whole otherwise. The arrow bobs at its bottom-right corner.
		 */
		private void opisanie(Graphics g){
			if(startOpisanie){
				if(!initRamka){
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
					int sKakogo=(thisStranica*3)-minu;
					
					String[] str3=new String[]{"","",""};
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
						// Typing reveals one more character of the current line each frame, with
						// finished lines drawn whole above it; after the third line the page stops
						// typing.
						posicDruka++;
						if(kakuuStroku==0){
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

			// offsetStrelka swings between -1 and 4 to bob the arrow at the frame's bottom-right
			// corner.
			if(vniz){
				offsetStrelka++;
				if(offsetStrelka>3){
					vniz=false;
				}
			}else{
				offsetStrelka--;
				if(offsetStrelka<0){
					vniz=true;
				}
			}
			
			g.drawImage(strelka,(razmerDisplay[0]/2)+((widRamka/2)-17),(razmerDisplay[1]/2)+(heiRamka/2)-5+offsetStrelka,g.LEFT|g.TOP);
			
			}
		}
		
		/**
		 * Centred on the screen, so the frame stays centred while it grows.
		 */
		private void paintTransparentRamka(Graphics g, int wid, int hei){
			
			// semi-transparent black frame centered on the screen
			int[] pixelArray= new int[wid*hei];
			for(int i=0;i<pixelArray.length;i++){
				pixelArray[i]=0x9F000000;
			}
			
			g.drawRGB(pixelArray, 0, wid, (razmerDisplay[0]/2)-(wid/2), (razmerDisplay[1]/2)-(hei/2), wid, hei, true);
		}
		
		private String getStrBook(String path) {
			String newstrings="";
			try{

			InputStream is = getClass().getResourceAsStream(path);

			// The whole resource is read to its end; on IOException the result is an empty
			// string.
			ByteArrayOutputStream bos=new ByteArrayOutputStream();
			byte[] buffer = new byte[512];
			for(int n=is.read(buffer);n!=-1;n=is.read(buffer)){
				bos.write(buffer,0,n);
			}
			is.close();

			newstrings=new String(bos.toByteArray(),"UTF-8");
			}catch (IOException ex) {
			            ex.printStackTrace();
			        }
			return newstrings;
		}
		
		// splits text into lines that fit inside the frame
		private Vector getVectorStr(String str, Graphics g){
		// Wraps with the given Graphics' font and the text frame width widRamka, in the same way
		// as the menu canvas version.
		Vector vec=new Vector();
		String slovo="";
		String stroka="";
		boolean jobs=true;
		
		int i=0;
		while(jobs){
			if(!str.substring(i,i+1).equals(" ")){
				slovo=slovo+str.substring(i,i+1);
				i++;
				if(i>=str.length()){
					jobs=false;
				}
			}else{
				slovo=slovo+str.substring(i,i+1);
				if(getWidthString(slovo,g)>widRamka-6){
					if(!stroka.equals("")){
						vec.addElement(stroka);
					}
					boolean rab=true;
					int minus=1;
					while(rab){
						if(getWidthString(slovo.substring(0,slovo.length()-minus), g)<widRamka-6){
							vec.addElement(slovo.substring(0,slovo.length()-minus));
							stroka=slovo.substring(slovo.length()-minus,slovo.length()-1);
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
			
				if(i>=str.length()){
					if(slovo.equals("")&&stroka.equals("")){
						
					}else{
						if(getWidthString(stroka+slovo,g)>widRamka-6){
							vec.addElement(stroka);
							vec.addElement(slovo);
						}else{
							vec.addElement(stroka+slovo);
						}
					}
					jobs=false;
				}
		}
		return vec;
		}
		
		/**
		 * Ambient light: only its colour and intensity affect the lighting, not its direction or
		 * spot angle.
		 */
		private Light getLight(){
			Light light = new Light();
		  light.setColor(0xFFFFFFFF);
		  light.setMode(Light.AMBIENT);
		  light.setSpotAngle(10.0f);
		  light.setIntensity(20.0f);
		  return light;
		}
    }

	/**
	 * Flight level. The constructor loads all meshes and waypoints for the level index, and paint
	 * runs the simulation. Each frame, paint caps the rate at 25 frames per second, turns and
	 * moves the plane from held keys, casts rays for collisions and for aiming at aliens, and
	 * moves live aliens along their waypoint loops. It then renders the sky, the scene, the
	 * minimap and the text. A crash returns to the menu after three seconds; destroying every
	 * alien ends the mission, and the next key calls konecGame.
	 */
	static final class Level extends Canvas{
		
		/**
		 * Camera height in world units along the plane's own axes; paint places the camera 60
		 * units behind the plane and this far above it.
		 */
		private static final float heightCam=20.0f;
		
		/**
		 * Milliseconds between the last two frames, after the 40 ms cap.
		 */
		private int skokoTimeProhlo;

		/**
		 * Time of the crash; the menu returns 3000 ms later.
		 */
		private long startKone;
		
		/**
		 * Time an alien explosion started; it grows for 1000 ms.
		 */
		private long startBom;
		/**
		 * Scale of the plane's explosion, starting at 1 and growing by 20 per second.
		 */
		private float boomSam;
		private boolean delatyBoomSam;
		private boolean delatyBoomIno;
		

        /**
         * Everything is built inside one try: any exception leaves initi false, and paint then
         * only shows "Level not loaded". level must be 0 to 4, because it indexes the five-entry
         * levelIdPoh and picks files by number.
         */
        public Level(AlienInvasion owner, int level) {
            this.owner = owner;
            initi = false;

            // Speed in km/h, which paint keeps between 100 and 3000 with * and #. hellSam is the
            // plane's health percentage, set to 0 by a collision.
            speedSam = 1600;
            hellSam = 100;

            estyDopObject = false;
            miscom = false;
            paintHellIno = false;
            kakogoIno = 0;
            kone = false;
            pause = false;
            gameOver = false;
            finishBoom = false;
            boomIno = 1f;
            eventsThis = 0;
            eventsActivThis = true;
            thisPage = 1;
            vniz = true;
            offsetStrelka = 0;
            skokoDopObject = 0;

            setFullScreenMode(true);

            // one entry per language, indexed by owner.language
            gameOverStr = new String[5];
            gameOverStr[0] = "Mission failed";
            gameOverStr[1] = "Місія провалена";
            gameOverStr[2] = "Миссия провалена";
            gameOverStr[3] = "La mission a échoué";
            gameOverStr[4] = "Die Mission ist fehlgeschlagen";

            missionComplete = new String[5];
            missionComplete[0] = "Mission Accomplished";
            missionComplete[1] = "Місія виконана";
            missionComplete[2] = "Миссия выполнена";
            missionComplete[3] = "Mission accomplie";
            missionComplete[4] = "Mission erfüllt";

            this.level = level;

            // One flag per handled key; keyPressed sets them and keyReleased clears them. paint
            // reads flags 0 to 3, 6 and 7 for turning, 10 for pause, and 12 and 13 for speed.
            keyc = new boolean[14];

            try {
                g3d = Graphics3D.getInstance();
                cam = new Camera();
                // Aspect ratio from half sizes: 120 / 160 on 240 × 320 gives 0.75. The same camera
                // serves the main view, the sky and the minimap.
                cam.setPerspective(90, (float) (getWidth() / 2) / (getHeight() / 2), 1, 100000);
                rayIntersection = new RayIntersection();
                group = new Group();

                // The sky is rendered into this full-screen image with its own camera transform,
                // then drawn as the background.
                imgNebo = Image.createImage(owner.razmerDisplay[0], owner.razmerDisplay[1]);
                gp = imgNebo.getGraphics();

                trCamNebo = new Transform();
                trCamNebo.postRotate(75, 1, 0, 0);
                try {
                    // Unscaled Sprite3D aiming mark from target.png, drawn with an alpha-tested
                    // appearance; if the image fails, sp stays null and paint skips it.
                    sp = new Sprite3D(false, new Image2D(Image2D.RGBA, Image.createImage("/res/img/target.png")), getSuperAppearance(getSuperTexture2D(Image.createImage("/res/img/target.png"))));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Sky image number per level index: level 0 uses nebo1.png.
                int[] levelNebo = {1, 3, 4, 2, 0, 3, 2, 3, 1, 4 };
                // User ID of the ground mesh inside poh<level>.m3g, per level.
                int[] levelIdPoh = {13, 14, 13, 13, 13 };

                try {
                    Object3D[] object3D = Loader.load("/res/m3g/sam.m3g");
                    World world = (World) object3D[0];

                    Mesh mesh = (Mesh) world.find(25);
                    mesh.getAppearance(0).setTexture(0, new Texture2D(new Image2D(Image2D.RGB, Image.createImage("/res/img/kam/kam" + owner.kamuflaj + ".png"))));
                    mesh.getAppearance(1).setTexture(0, new Texture2D(new Image2D(Image2D.RGB, Image.createImage("/res/img/1.png"))));
                    mesh.getAppearance(2).setTexture(0, new Texture2D(new Image2D(Image2D.RGB, Image.createImage("/res/img/2.png"))));
                    // Group child order matters: 0 is the plane, 1 the alien, 2 the ground, and
                    // for level 0 children 3 and 4 are the extra objects; paint and peresek
                    // address children by these indices. A duplicate is added because a node can
                    // have only one parent, and the loaded mesh is still inside its World.
                    group.addChild((Mesh) mesh.duplicate());

                    object3D = Loader.load("/res/m3g/ino.m3g");
                    world = (World) object3D[0];

                    mesh = (Mesh) world.find(19);
                    mesh.getAppearance(0).setTexture(0, new Texture2D(new Image2D(Image2D.RGB, Image.createImage("/res/img/inotex0.png"))));
                    mesh.getAppearance(1).setTexture(0, new Texture2D(new Image2D(Image2D.RGB, Image.createImage("/res/img/inotex1.png"))));
                    group.addChild((Mesh) mesh.duplicate());

                    object3D = Loader.load("/res/m3g/poh" + level + ".m3g");
                    world = (World) object3D[0];

                    mesh = (Mesh) world.find(levelIdPoh[level]);
                    mesh.getAppearance(0).setTexture(0, new Texture2D(new Image2D(Image2D.RGB, Image.createImage("/res/img/pohva/p" + level + ".png"))));
                    group.addChild((Mesh) mesh.duplicate());

                    object3D = Loader.load("/res/m3g/nebo.m3g");
                    world = (World) object3D[0];

                    // The sky, minimap and explosion meshes stay outside the group and are
                    // rendered separately.
                    nebo = (Mesh) world.find(13);
                    nebo.getAppearance(0).setTexture(0, new Texture2D(new Image2D(Image2D.RGB, Image.createImage("/res/img/nebo/nebo" + levelNebo[level] + ".png"))));

                    object3D = Loader.load("/res/m3g/map.m3g");
                    world = (World) object3D[0];

                    map = (Mesh) world.find(13);
                    map.getAppearance(0).setTexture(0, new Texture2D(new Image2D(Image2D.RGB, Image.createImage("/res/img/pohva/p" + level + ".png"))));

                    object3D = Loader.load("/res/m3g/boom.m3g");
                    world = (World) object3D[0];

                    boom = (Mesh) world.find(14);
                } catch (IOException ex) {
                }

                trCam = new Transform();
                // Initial camera transform, 10000 units up; the light is registered with it here,
                // and paint overwrites trCam every frame.
                trCam.postTranslate(0, 0, 10000);

                // Graphics3D is shared by every screen: this level's light replaces theirs.
                g3d.resetLights();
                g3d.addLight(getLight(), trCam);

                trPohva = new Transform();
                // The ground is scaled 300 times and the sky, below, 400 times.
                trPohva.postScale(300f, 300f, 300f);

                trSam = new Transform();

                trNebo = new Transform();
                trNebo.postScale(400f, 400f, 400f);

                trPustoy = new Transform();

                trPeresek = new Transform();

                /////////////////map///////////////////////////////////////
                razmerImgMap = owner.razmerDisplay[0]/4;
                // Square minimap image a quarter of the screen width; the map mesh is rendered
                // into it through trCamMap, 50 units up.
                ImgMap = Image.createImage(razmerImgMap, razmerImgMap);
                gMap = ImgMap.getGraphics();

                maps = new Transform();
                trCamMap = new Transform();
                trCamMap.postTranslate(0, 0, 50);

                Transform trLigNaMap = new Transform();
                trLigNaMap.postTranslate(0, 0, 100);

                // Per-level data. Each branch sets the alien start positions, the plane start, the
                // event text for the current language, the event frame and the waypoints; only
                // level 0 loads extra objects.
                switch (level) {
                    case 0:

                        nameDopObject = new String[2];
                        nameDopObject[0] = "gorod";
                        nameDopObject[1] = "most";

                        countDopObjectTexture = new int[2];
                        countDopObjectTexture[0] = 2;
                        countDopObjectTexture[1] = 1;

                        idMeshDopObject = new int[2];
                        idMeshDopObject[0] = 25;
                        idMeshDopObject[1] = 19;

                        for (int i = 0; i < nameDopObject.length; i++) {
                            try {
                                Object3D[] object3D = Loader.load("/res/m3g/" + nameDopObject[i] + ".m3g");
                                World world = (World) object3D[0];

                                Mesh mesh = (Mesh) world.find(idMeshDopObject[i]);
                                // The loop bound is inclusive: gorod gets images gorod0 to gorod2,
                                // and most gets most0 and most1.
                                for (int i2 = 0; i2 <= countDopObjectTexture[i]; i2++) {
                                    mesh.getAppearance(i2).setTexture(0, new Texture2D(new Image2D(Image2D.RGB, Image.createImage("/res/img/" + nameDopObject[i] + i2 + ".png"))));
                                }
                                group.addChild((Mesh) mesh.duplicate());
                            } catch (IOException ex) {
                                ex.printStackTrace();
                            }
                        }

                        skokoIno = 2;

                        // Two aliens with three coordinates each, (6627, 0, 2000) and (0, -10, 2);
                        // setCooAndRotIno derives skokoIno = 6 / 3 = 2 from this array. The
                        // rotation array gives two pairs, x rotation then z rotation.
                        float[] arrayCooIno = {6627, -0f, 2000f, 0, -10, 2};
                        float[] arrayRotIno = {0, 0, 0, 0};
                        setCooAndRotIno(arrayCooIno, arrayRotIno);

                        estyDopObject = true;
                        // per object: x, y, z, index in group, rotation around z, scale
                        cooDopObject = new float[2][6];
                        cooDopObject[0][0] = -1500;
                        cooDopObject[0][1] = 3307;
                        cooDopObject[0][2] = 0;
                        cooDopObject[0][3] = 3;
                        cooDopObject[0][4] = 0;
                        cooDopObject[0][5] = 0;

                        cooDopObject[1][0] = 3600;
                        cooDopObject[1][1] = 564;
                        cooDopObject[1][2] = 100;
                        cooDopObject[1][3] = 4;
                        cooDopObject[1][4] = 90;
                        cooDopObject[1][5] = 2;

                        // Filled from column 3 of cooDopObject after the switch.
                        idInGroup = new int[2];

                        skokoDopObject = 2;

                        // Plane start before scaling; the later postScale keeps this translation,
                        // which becomes cooSam.
                        trSam.postTranslate(6627, -2022, 2000);

                        String[][] eventsStr = new String[5][1];
                        eventsStr[0][0] = "Control of the airplane is very simple, I think will understand. But there are more keys, it's 1 and 3 and * and #. What would you destroy the aliens just need to put them on purpose. Good luck.";
                        eventsStr[1][0] = "Управління літаком дуже просте, думаю розберетеся. Але є ще додаткові клавіші, це 1 і 3 і * і #. Що б знищити інопланетян треба просто навести на них мета. Удачи.";
                        eventsStr[2][0] = "Управление самолетом  -  клавиши, это 1,2,3,4,6,8 и * и #. Уничтожить инопланетян нужно  навести на них цель.";
                        eventsStr[3][0] = "Le contrôle de l'avion est très simple, je pense, à comprendre. Mais il ya plus de touches, c'est 1 et 3 et * et #. Que feriez-vous détruire les aliens juste besoin de les mettre sur le but. Bonne chance.";
                        eventsStr[4][0] = "Kontrolle über das Flugzeug ist sehr einfach, denke ich, wird es verstehen. Aber es gibt mehr Tasten, es ist 1 und 3 und * und #. Was würden Sie zerstören die Aliens müssen sie nur mit Absicht setzen. Viel Glück.";

                        eventsCount = 1;

                        // Event frame to the right of the minimap in the bottom band, three lines
                        // plus 10 pixels tall.
                        widRamka = owner.razmerDisplay[0] - (razmerImgMap + 15);
                        heiRamka = owner.heightStr * 3 + 10;
                        cooRamkaX = razmerImgMap + 10;
                        cooRamkaY = owner.razmerDisplay[1] - (owner.heightStr * 3 + 15);

                        eventsVectorString = new Vector[eventsCount];
                        for (int i = 0; i < eventsCount; i++) {
                            eventsVectorString[0] = getVectorStr(eventsStr[owner.language][i]);
                        }

                        strelka = Image.createImage("/res/img/strelka.png");

                        // Five waypoints of three coordinates each, split into rows by
                        // zanosVArray2.
                        float[] pointer = {-1500, 3300, 700,
                                           3600, 560, 700,
                                           -4000,7000,3000,
                                           4000,-7000,5000,
                                           -2000,4000,1500
                        };

                        pointWorld = zanosVArray2(pointer, 3);

                        // Four loops of three waypoint indices; alien i cycles through row i, so
                        // with two aliens only rows 0 and 1 are used.
                        int[] iniPoPoint = {0, 1, 2,
                                            4, 0, 2,
                                            2, 0, 3,
                                            4, 3, 1};

                        targetOfIno = zanosVArray3(iniPoPoint, 3);

                        // Position of each alien in its loop, starting at the first waypoint.
                        thisPoint = new int[skokoIno];
                        for(int i = 0; i < skokoIno; i++){ thisPoint[i] = 0; }

                    break;
                    case 1:
                        skokoIno = 2;

                        // In level 1 the aliens and waypoints are at height 10000, level with the
                        // plane's start.
                        float[] arrayCooIno1 = {6627, -0f, 10000f, 0, -10, 10000f};
                        float[] arrayRotIno1 = {0, 0, 0, 0};
                        setCooAndRotIno(arrayCooIno1, arrayRotIno1);

                        estyDopObject = false;

                        trSam.postTranslate(6627, -2022, 10000);

                        String[][] eventsStr1 = new String[5][1];
                        eventsStr1[0][0] = "Destroy the aliens, all hope only on you, and then they take over the world";
                        eventsStr1[1][0] = "Знищити інопланетян, вся надія тільки на вас, а то вони захоплять увесь світ";
                        eventsStr1[2][0] = "Уничтожить инопланетян, вся надежда только на вас, а то они захватят весь мир";
                        eventsStr1[3][0] = "Détruisez les étrangers, espérons tous que de vous, et alors ils prennent le monde entier";
                        eventsStr1[4][0] = "Zerstöre die Aliens, hoffen alle nur auf dich, und dann nehmen sie über die Welt";

                        eventsCount = 1;

                        widRamka = owner.razmerDisplay[0] - (razmerImgMap + 15);
                        heiRamka = owner.heightStr * 3 + 10;
                        cooRamkaX = razmerImgMap + 10;
                        cooRamkaY = owner.razmerDisplay[1] - (owner.heightStr * 3 + 15);

                        eventsVectorString = new Vector[eventsCount];
                        for (int i = 0; i < eventsCount; i++) {
                            eventsVectorString[0] = getVectorStr(eventsStr1[owner.language][i]);
                        }

                        strelka = Image.createImage("/res/img/strelka.png");

                        float[] pointer1 = {-1500, 3300, 10000,
                                3600, 560, 10000,
                                -4000,7000,10000,
                                4000,-7000,10000,
                                -2000,4000,10000
                        };

                        pointWorld = zanosVArray2(pointer1, 3);

                        int[] iniPoPoint1 = {0, 1, 2,
                                4, 0, 2,
                                2, 0, 3,
                                4, 3, 1};

                        targetOfIno = zanosVArray3(iniPoPoint1, 3);

                        thisPoint = new int[skokoIno];
                        for(int i = 0; i < skokoIno; i++){ thisPoint[i] = 0; }

                    break;
                    case 2:
                        skokoIno = 2;

                        float[] arrayCooIno2 = {6627, -0f, 2000f, 0, -10, 2};
                        float[] arrayRotIno2 = {0, 0, 0, 0};
                        setCooAndRotIno(arrayCooIno2, arrayRotIno2);

                        estyDopObject = false;

                        trSam.postTranslate(6627, -2022, 10000);

                        String[][] eventsStr2 = new String[5][1];
                        eventsStr2[0][0] = "Aliens do not give up, you see how hard they want to take over our planet. Rather, Destroy them.";
                        eventsStr2[1][0] = "Інопланетяни не здаються, ви бачите як вони вперто хочуть захопити нашу планету. Швидше знищіть їх.";
                        eventsStr2[2][0] = "Инопланетяне не сдаются, вы видите как они упорно хотят захватить нашу планету. Скорее уничтожте их.";
                        eventsStr2[3][0] = "Les étrangers ne renoncent pas, vous voyez à quel point ils veulent s'emparer de notre planète. Plutôt, les détruire.";
                        eventsStr2[4][0] = "Aliens geben nicht auf, sehen Sie, wie hart sie zur Übernahme unseres Planeten wollen. Vielmehr zerstören.";

                        eventsCount = 1;

                        widRamka = owner.razmerDisplay[0] - (razmerImgMap + 15);
                        heiRamka = owner.heightStr * 3 + 10;
                        cooRamkaX = razmerImgMap + 10;
                        cooRamkaY = owner.razmerDisplay[1] - (owner.heightStr * 3 + 15);

                        eventsVectorString = new Vector[eventsCount];
                        for (int i = 0; i < eventsCount; i++) {
                            eventsVectorString[0] = getVectorStr(eventsStr2[owner.language][i]);
                        }

                        strelka = Image.createImage("/res/img/strelka.png");

                        float[] pointer2 = {-1500, 3300, 10000,
                                3600, 560, 10000,
                                -4000,7000,10000,
                                4000,-7000,10000,
                                -2000,4000,10500
                        };

                        pointWorld = zanosVArray2(pointer2, 3);

                        int[] iniPoPoint2 = {0, 1, 2,
                                4, 0, 2,
                                2, 0, 3,
                                4, 3, 1};

                        targetOfIno = zanosVArray3(iniPoPoint2, 3);

                        thisPoint = new int[skokoIno];
                        for(int i = 0; i < skokoIno; i++){ thisPoint[i] = 0; }
                    break;
                    case 3:
                        skokoIno = 2;

                        float[] arrayCooIno3 = {6627, -0f, 2000f, 0, -10, 2};
                        float[] arrayRotIno3 = {0, 0, 0, 0};
                        setCooAndRotIno(arrayCooIno3, arrayRotIno3);

                        estyDopObject = false;

                        trSam.postTranslate(6627, -2022, 10000);

                        String[][] eventsStr3 = new String[5][1];
                        eventsStr3[0][0] = "Your efforts were not in vain, the aliens are retreating. Drive them away";
                        eventsStr3[1][0] = "Ваші зусилля не пройшли дарма, інопланетяни відступають. женіть їх";
                        eventsStr3[2][0] = "Ваши усилия не прошли даром, инопланетяни отступают. Гоните их";
                        eventsStr3[3][0] = "Vos efforts ne sont pas gaspillées, les étrangers partent. jetez-les";
                        eventsStr3[4][0] = "Ihre Bemühungen waren nicht verschwendet, fahren die Aliens. werfen Sie sie";

                        eventsCount = 1;

                        widRamka = owner.razmerDisplay[0] - (razmerImgMap + 15);
                        heiRamka = owner.heightStr * 3 + 10;
                        cooRamkaX = razmerImgMap + 10;
                        cooRamkaY = owner.razmerDisplay[1] - (owner.heightStr * 3 + 15);

                        eventsVectorString = new Vector[eventsCount];
                        for (int i = 0; i < eventsCount; i++) {
                            eventsVectorString[0] = getVectorStr(eventsStr3[owner.language][i]);
                        }

                        strelka = Image.createImage("/res/img/strelka.png");

                        float[] pointer3 = {-1500, 3300, 10000,
                                3600, 560, 10000,
                                -4000,7000,10000,
                                4000,-7000,10000,
                                -2000,4000,10500
                        };

                        pointWorld = zanosVArray2(pointer3, 3);

                        int[] iniPoPoint3 = {0, 1, 2,
                                4, 0, 2,
                                2, 0, 3,
                                4, 3, 1};

                        targetOfIno = zanosVArray3(iniPoPoint3, 3);

                        thisPoint = new int[skokoIno];
                        for(int i = 0; i < skokoIno; i++){ thisPoint[i] = 0; }
                    break;
                    case 4:

                        skokoIno = 2;

                        float[] arrayCooIno4 = {6627, -0f, 2000f, 0, -10, 2};
                        float[] arrayRotIno4 = {0, 0, 0, 0};
                        setCooAndRotIno(arrayCooIno4, arrayRotIno4);

                        estyDopObject = false;

                        trSam.postTranslate(6627, -2022, 10000);

                        String[][] eventsStr4 = new String[5][1];
                        eventsStr4[0][0] = "We have almost beaten them. Victory is near, strike the final blow";
                        eventsStr4[1][0] = "ми майже перемогли їх. Перемога поруч, нанесіть останній удар";
                        eventsStr4[2][0] = "мы почти победили их. Победа рядом, нанесите последний удар";
                        eventsStr4[3][0] = "nous avons presque les battre. Gagner un certain nombre, mettre le coup final";
                        eventsStr4[4][0] = "wir fast schlugen sie. Winning eine Reihe, legte den endgültigen Schlag";

                        eventsCount = 1;

                        widRamka = owner.razmerDisplay[0] - (razmerImgMap + 15);
                        heiRamka = owner.heightStr * 3 + 10;
                        cooRamkaX = razmerImgMap + 10;
                        cooRamkaY = owner.razmerDisplay[1] - (owner.heightStr * 3 + 15);

                        eventsVectorString = new Vector[eventsCount];
                        for (int i = 0; i < eventsCount; i++) {
                            eventsVectorString[0] = getVectorStr(eventsStr4[owner.language][i]);
                        }

                        strelka = Image.createImage("/res/img/strelka.png");

                        float[] pointer4 = {-1500, 3300, 10000,
                                3600, 560, 10000,
                                -4000,7000,10000,
                                4000,-7000,10000,
                                -2000,4000,10500
                        };

                        pointWorld = zanosVArray2(pointer4, 3);

                        int[] iniPoPoint4 = {0, 1, 2,
                                4, 0, 2,
                                2, 0, 3,
                                4, 3, 1};

                        targetOfIno = zanosVArray3(iniPoPoint4, 3);

                        thisPoint = new int[skokoIno];
                        for(int i = 0; i < skokoIno; i++){ thisPoint[i] = 0; }
                    break;
                    default:
                    break;
                }

                // Extra objects are translated, then rotated about z and scaled where those
                // columns are non-zero. Example: the second object sits at (3600, 564, 100),
                // turned 90 degrees and scaled 2.
                if(estyDopObject){
                    trDopObject = new Transform[skokoDopObject];
                    for(int i = 0; i < skokoDopObject; i++){
                        idInGroup[i] = (int) cooDopObject[i][3];
                        trDopObject[i] = new Transform();
                        trDopObject[i].postTranslate(cooDopObject[i][0], cooDopObject[i][1], cooDopObject[i][2]);
                        if(cooDopObject[i][4] != 0){ trDopObject[i].postRotate(cooDopObject[i][4], 0f, 0f, 1f);}
                        if(cooDopObject[i][5] != 0){ trDopObject[i].postScale(cooDopObject[i][5], cooDopObject[i][5], cooDopObject[i][5]); }
                    }
                }

                // Each alien transform is translate, turn about z, turn about x, then half scale;
                // paint rebuilds it in the same order every frame.
                trIno = new Transform[skokoIno];
                hellIno = new int[skokoIno];
                for (int i = 0; i < skokoIno; i++) {
                    trIno[i] = new Transform();
                    trIno[i].postTranslate(cooIno[i][0], cooIno[i][1], cooIno[i][2]);
                    trIno[i].postRotate(rotIno[i][1], 0, 0, 1);
                    trIno[i].postRotate(rotIno[i][0], 1, 0, 0);
                    trIno[i].postScale(.5f, .5f, .5f);
                    // Alien health starts at 100 percent.
                    hellIno[i] = 100;
                }

                // Scaling comes after all translations, so the plane's later moves are in tenths
                // of world units; paint multiplies its step by 10 to make up for it.
                trSam.postScale(.1f, .1f, .1f);

                // One entry per turning key in the order 2 or -1, 8 or -2, 4 or -3, 6 or -4, then
                // 1 and 3. Release times are set one second in the past, so no fading turn runs at
                // the start.
                timeKeyRot = new long[6];
                timeKeyRotStop = new long[6];
                long tims = System.currentTimeMillis();
                for (int i = 0; i < 6; i++) {
                    timeKeyRotStop[i] = tims - 1000;
                }

                // Last step per key while held, used to fade the turn after release.
                lastRot = new float[6];
                lastRotCam = new float[6];

                // translation part of the plane's transform matrix
                float[] matrix = new float[16];
                // M3G returns the matrix row by row, so indexes 3, 7 and 11 hold the translation.
                trSam.get(matrix);
                cooSam = new float[3];
                cooSam[0] = matrix[3];
                cooSam[1] = matrix[7];
                cooSam[2] = matrix[11];

                cooSamThis = new float[3];

                rotateSamZX = new float[1];

                trBoomIno = new Transform();
                trBoomSam = new Transform();

                // The setup-only arrays are dropped now that the transforms exist.
                nameDopObject = null;
                countDopObjectTexture = null;
                idMeshDopObject = null;
                cooDopObject = null;

                initi = true;

                // The Level is built on the Loading thread; clearing the Briffing, the Loading and
                // its thread reference lets them be collected before play starts.
                owner.brif = null;
                owner.load.th = null;
                owner.load = null;
                System.gc();

                // Reset so the loading time does not count as the first frame.
                lastFrameTime = System.currentTimeMillis();

            } catch (Exception e) {
            }
        }

        private Graphics3D g3d;
        private Graphics gp;
        private Camera cam;
        private Group group;
        private Transform trSam;
        private Transform trNebo;
        private Transform trCamNebo;
        private Transform trPustoy;
        private Transform trPeresek;
        private Transform trBoomSam;
        private Transform trBoomIno;
        private Mesh nebo;
        private Image imgNebo;
        private Sprite3D sp;
        ////////////////map////////////////////
        private Graphics gMap;
        private Image ImgMap;
        private Transform maps;
        private Transform trCamMap;
        private Mesh map;
        private int razmerImgMap;
        private int level;
        private int speedSam;
        private int hellSam;

        private float[] cooSam;
        private float[] cooSamThis;
        private String[] nameDopObject;
        private int[] countDopObjectTexture;
        private int[] idMeshDopObject;
        private long lastFrameTime;
        /**
         * Total turn about z so far; the sky camera follows it.
         */
        private float[] rotateSamZX;

        private String[] gameOverStr;
        private String[] missionComplete;

        private boolean paintHellIno;
        /**
         * Index of the alien under the sight this frame, used for the health readout.
         */
        private int kakogoIno;
        /**
         * Set on a crash; paint returns to the menu 3000 ms later.
         */
        private boolean kone;
        private boolean pause;
        private boolean gameOver;
        private Mesh boom;
        private boolean finishBoom;
        private float boomIno;

        private Vector[] eventsVectorString;
        /**
         * Number of event texts and index of the current one, kept in char fields.
         */
        private char eventsCount;
        private char eventsThis;
        private int heiRamka;
        private int cooRamkaX;
        private int cooRamkaY;
        private Image strelka;
        private boolean vniz;
        private int offsetStrelka;

        private float[][] cooDopObject;

        private int[][] targetOfIno;
        /**
         * Waypoint coordinates, one row of x, y, z each.
         */
        private float[][] pointWorld;
        private int[] thisPoint;
		private final AlienInvasion owner;
		private boolean initi = false; // загрузка экрана завершена
		private Transform trCam; // координаты самолета
		private Transform trPohva; // координаты поха
		private Transform[] trIno; // массив координатов индикаторов
		private Transform[] trDopObject;
		private RayIntersection rayIntersection; // сие нужно для GLPick - выведение пересечения предметов с лучом камеры
		private boolean[] keyc; // клавиши 0 - вверх, 1 - вниз, 2 - влево, 3 - вправо, 4 - центр/5, 5 - 0, 6 - 1, 7 - 3, 8 - 7, 9 - 9, 10 и 11 - софт-клавиши, 12 - *, 13 - #
		private int[] hellIno; // жизни индикаторов, если меньше или равно 0, то значит умерли.
		private boolean estyDopObject;
		/**
		 * Frames per second of the last frame, at least 1; speed and turn steps are divided by it.
		 */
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
		
		protected void paint(Graphics g) 
		{
			g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_LARGE));
			if (!initi) 
			{
				// уровень не загрузился
				g.setColor(0, 0, 0);
				g.fillRect(0, 0, getWidth(), getHeight());
				g.setColor(255, 0, 0);
				g.drawString("Level not loaded", getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.TOP);
				return;
			}
			// время кадра и кадров в секунду, frame не 0; не чаще 25 кадров в секунду,
			// как считает getFloatSpeed, иначе в целых дает 0
			long tims = System.currentTimeMillis();
			// Example: 15 ms after the last frame the thread sleeps 25 ms, so frames are at least
			// 40 ms apart.
			if (tims - lastFrameTime < 40) 
			{
				try 
				{
					Thread.sleep(40 - (tims - lastFrameTime));
				} 
				catch (InterruptedException ex) 
				{
				}
				tims = System.currentTimeMillis();
			}
			skokoTimeProhlo = (int) (tims - lastFrameTime);
			lastFrameTime = tims;
			// At the cap this gives 25; a one-second frame gives 1.
			frame = 1000 / Math.max(skokoTimeProhlo, 1);
			if (frame == 0) 
			{
				frame = 1;
			}
			// The flag is cleared here so one press toggles pause once, even if the key is held.
			if (keyc[10]) // -6 пауза
			{
				pause = !pause;
				keyc[10] = false;
			}
			// Steering, movement, aiming and alien moves stop while paused or once the mission has
			// ended either way; explosions and drawing continue.
			if (!pause && !gameOver && !miscom) 
			{
				// 2/8 тангаж, 4/6 поворот, 1/3 крен
				float[][] rot = setRotateTimeFps2(timeKeyRot, timeKeyRotStop, new float[] {60, 60, 90}, 2, frame, new int[] {0, 1, 2, 3, 6, 7});
				// Row 0 holds this frame's degrees per key, and each pair is subtracted so
				// opposite keys cancel: 2 and 8 pitch about x, 4 and 6 turn about z, 1 and 3 roll
				// about y. Held for over a second, 60 degrees per second at 25 fps gives 2.4
				// degrees a frame.
				trSam.postRotate(rot[0][0] - rot[0][1], 1, 0, 0);
				trSam.postRotate(rot[0][2] - rot[0][3], 0, 0, 1);
				trSam.postRotate(rot[0][4] - rot[0][5], 0, 1, 0);
				rotateSamZX[0] += rot[0][2] - rot[0][3];
				// * медленнее, # быстрее
				if (keyc[12] && speedSam > 100) 
				{
					// Speed changes by 10 km/h per frame while * or # is held.
					speedSam -= 10;
				}
				if (keyc[13] && speedSam < 3000) 
				{
					speedSam += 10;
				}
				float shag = getFloatSpeed(speedSam);
				// камера за самолетом, центр экрана - прицел; trPeresek - нос самолета
				trCam.set(trSam);
				// Undoes the plane's 0.1 scale so the camera and ray transforms use world-size
				// units along the plane's axes.
				trCam.postScale(10, 10, 10);
				// Turning the nose transform 90 degrees about x makes the ray camera's view axis
				// the plane's forward y axis.
				trPeresek.set(trCam);
				trPeresek.postRotate(90, 1, 0, 0);
				// Chase camera 60 units behind and heightCam above, then turned to look forward.
				trCam.postTranslate(0, -60, heightCam);
				trCam.postRotate(90, 1, 0, 0);
				// dd 2 casts the ray through the viewport centre (0.5, 0.5).
				Vector vec = peresek(group, cam, 2, trPeresek, true);
				boolean[] bol = (boolean[]) vec.elementAt(0);
				int[] ints = (int[]) vec.elementAt(1);
				float[] flot = (float[]) vec.elementAt(2);
				// A hit on the ground or an object counts as a crash only when it lies within one
				// frame's travel.
				if (bol[0] && flot[0] <= shag) // столкновение
				{
					hellSam = 0;
				}
				paintHellIno = bol[1];
				if (bol[1]) 
				{
					kakogoIno = ints[0];
					// Damage is spread over time: 200 / frame per frame is about 200 points per
					// second, so at 25 fps an alien loses 8 a frame and dies in 13 frames.
					hellIno[kakogoIno] -= Math.max(200 / frame, 1);
					if (hellIno[kakogoIno] <= 0) 
					{
						// The explosion starts where the alien was; the alien's health is now at
						// most 0, so it is no longer moved, drawn or picked.
						trBoomIno.set(trIno[kakogoIno]);
						boomIno = 1f;
						startBom = tims;
						delatyBoomIno = true;
						paintHellIno = false;
					}
				}
				// The plane moves along its own y axis; with its 0.1 scale, shag * 10 local units
				// is shag world units. Example: 1600 km/h at 25 fps gives shag 17.
				trSam.postTranslate(0, shag * 10, 0);
				float[] matrix = new float[16];
				trSam.get(matrix);
				// Current world position, used by the minimap.
				cooSamThis = new float[] {matrix[3], matrix[7], matrix[11]};
				// инопланетяне летят по своим точкам
				for (int i = 0; i < skokoIno; i++) 
				{
					if (hellIno[i] > 0) 
					{
						float[] cel = pointWorld[targetOfIno[i][thisPoint[i]]];
						float dx = cel[0] - cooIno[i][0];
						float dy = cel[1] - cooIno[i][1];
						float dz = cel[2] - cooIno[i][2];
						float rast = (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
						// Aliens move at an eighth of the plane's step: 17 / 8 = 2.125 units per
						// frame in the example above.
						float shagIno = getFloatSpeed(speedSam) / 8;
						// Close enough: the alien moves on to the next waypoint of its loop and
						// turns to face it, without moving this frame.
						if (rast <= shagIno) 
						{
							thisPoint[i] = (thisPoint[i] + 1) % targetOfIno[i].length;
							cel = pointWorld[targetOfIno[i][thisPoint[i]]];
							dx = cel[0] - cooIno[i][0];
							dy = cel[1] - cooIno[i][1];
							// The heading comes from getAngle on the absolute offsets and is then
							// mirrored by sign. Example: dx 3 and dy 4 give -37, kept because dx
							// is positive; with dy negative it becomes -180 + 37 = -143.
							double angle = getAngle(Math.abs(dx), Math.abs(dy));
							if (dy < 0) 
							{
								angle = -180 - angle;
							}
							rotIno[i][1] = (float) (dx < 0 ? -angle : angle);
						} 
						else 
						{
							// Otherwise the alien moves by shagIno along the unit vector toward
							// the waypoint.
							cooIno[i][0] += dx / rast * shagIno;
							cooIno[i][1] += dy / rast * shagIno;
							cooIno[i][2] += dz / rast * shagIno;
						}
						trIno[i].set(trPustoy);
						trIno[i].postTranslate(cooIno[i][0], cooIno[i][1], cooIno[i][2]);
						trIno[i].postRotate(rotIno[i][1], 0, 0, 1);
						trIno[i].postRotate(rotIno[i][0], 1, 0, 0);
						trIno[i].postScale(.5f, .5f, .5f);
					}
				}
				// The crash starts the plane explosion and the three-second countdown.
				if (hellSam <= 0) 
				{
					trBoomSam.set(trSam);
					boomSam = 1f;
					delatyBoomSam = true;
					gameOver = true;
					kone = true;
					startKone = tims;
				}
			}
			// взрывы растут секунду
			if (delatyBoomIno) 
			{
				// An alien explosion grows by 2 per second for one second, so its scale ends near
				// 3; finishBoom then triggers the win check.
				boomIno += 2f / frame;
				if (tims - startBom > 1000) 
				{
					delatyBoomIno = false;
					finishBoom = true;
				}
			}
			if (delatyBoomSam) 
			{
				// The plane explosion keeps growing, 20 per second, until the menu returns.
				boomSam += 20f / frame;
			}
			// The mission is complete only when every alien's health is at most 0.
			if (finishBoom) 
			{
				finishBoom = false;
				miscom = true;
				for (int i = 0; i < skokoIno; i++) 
				{
					if (hellIno[i] > 0) 
					{
						miscom = false;
					}
				}
			}
			// небо своей камерой, повернутой как самолет
			trCamNebo.set(trPustoy);
			// The sky camera turns only with the z total and a fixed 75-degree tilt, so pitch and
			// roll do not move the sky.
			trCamNebo.postRotate(rotateSamZX[0], 0, 0, 1);
			trCamNebo.postRotate(75, 1, 0, 0);
			g3d.bindTarget(gp);
			g3d.clear(null);
			g3d.setCamera(cam, trCamNebo);
			g3d.render(nebo, trNebo);
			g3d.releaseTarget();
			g.drawImage(imgNebo, 0, 0, Graphics.LEFT | Graphics.TOP);
			// The scene is drawn over the sky image without clearing.
			g3d.bindTarget(g);
			g3d.setCamera(cam, trCam);
			// Only the ground is drawn from the group by index here; the plane and the aliens are
			// drawn below with their own transforms.
			g3d.render(group.getChild(2), trPohva);
			if (estyDopObject) 
			{
				for (int i = 0; i < skokoDopObject; i++) 
				{
					g3d.render(group.getChild(idInGroup[i]), trDopObject[i]);
				}
			}
			for (int i = 0; i < skokoIno; i++) 
			{
				if (hellIno[i] > 0) 
				{
					g3d.render(group.getChild(1), trIno[i]);
				}
			}
			if (!gameOver) 
			{
				g3d.render(group.getChild(0), trSam);
			}
			if (delatyBoomIno || delatyBoomSam) 
			{
				// Only one explosion is drawn, the plane's when both run; a copy of the stored
				// transform is scaled, so the stored one keeps its size.
				Transform trBoom = new Transform(delatyBoomSam ? trBoomSam : trBoomIno);
				float boomScale = delatyBoomSam ? boomSam : boomIno;
				trBoom.postScale(boomScale, boomScale, boomScale);
				g3d.render(boom, trBoom);
			}
			if (sp != null) // прицел перед камерой
			{
				Transform trSp = new Transform(trCam);
				// The sight sits 100 units in front of the camera, at the screen centre where the
				// aiming ray points.
				trSp.postTranslate(0, 0, -100);
				g3d.render(sp, trSp);
			}
			g3d.releaseTarget();
			// карта: самолет зеленым, инопланетяне красным
			g3d.bindTarget(gMap);
			g3d.clear(null);
			g3d.setCamera(cam, trCamMap);
			g3d.render(map, maps);
			g3d.releaseTarget();
			gMap.setColor(0, 255, 0);
			// Markers map world coordinates to the minimap so that ±10000 spans the image, with y
			// flipped because screen y grows downward. Example: on a 60-pixel map, x 6627 gives 30
			// + 19 = 49.
			gMap.fillRect(razmerImgMap / 2 + (int) (cooSamThis[0] * razmerImgMap / 20000) - 1, razmerImgMap / 2 - (int) (cooSamThis[1] * razmerImgMap / 20000) - 1, 3, 3);
			gMap.setColor(255, 0, 0);
			for (int i = 0; i < skokoIno; i++) 
			{
				if (hellIno[i] > 0) 
				{
					gMap.fillRect(razmerImgMap / 2 + (int) (cooIno[i][0] * razmerImgMap / 20000) - 1, razmerImgMap / 2 - (int) (cooIno[i][1] * razmerImgMap / 20000) - 1, 3, 3);
				}
			}
			gMap.setColor(255, 255, 255);
			gMap.drawRect(0, 0, razmerImgMap - 1, razmerImgMap - 1);
			// The minimap is drawn in the bottom-left corner, 5 pixels in from the edges.
			g.drawImage(ImgMap, 5, owner.razmerDisplay[1] - razmerImgMap - 5, Graphics.LEFT | Graphics.TOP);
			// жизни и скорость самолета, жизни инопланетянина под прицелом
			g.setColor(0, 255, 0);
			g.drawString(hellSam + "%", owner.razmerDisplay[0] - 3, 3, Graphics.RIGHT | Graphics.TOP);
			g.drawString(speedSam + " km/h", 3, 3, Graphics.LEFT | Graphics.TOP);
			if (paintHellIno) 
			{
				g.setColor(255, 0, 0);
				g.drawString(hellIno[kakogoIno] + "%", owner.razmerDisplay[0] / 2, owner.razmerDisplay[1] / 2 + 10, Graphics.HCENTER | Graphics.TOP);
			}
			// события по три строки на страницу, -7 листает
			if (eventsActivThis) 
			{
				Vector vec = eventsVectorString[eventsThis];
				// Pages are lines divided by 3, rounded up: 7 lines give 3, so page 4 moves to the
				// next event or hides the frame.
				if (thisPage > (vec.size() + 2) / 3) 
				{
					if (eventsThis + 1 < eventsCount) 
					{
						eventsThis++;
						thisPage = 1;
					} 
					else 
					{
						eventsActivThis = false;
					}
				} 
				else 
				{
					paintTransparentRamka(g, widRamka, heiRamka, cooRamkaX, cooRamkaY);
					g.setColor(0, 255, 0);
					// Page p shows lines (p - 1) × 3 to (p - 1) × 3 + 2, stopping at the end of
					// the text.
					for (int i = 0; i < 3 && (thisPage - 1) * 3 + i < vec.size(); i++) 
					{
						g.drawString((String) vec.elementAt((thisPage - 1) * 3 + i), cooRamkaX + 3, cooRamkaY + 3 + i * owner.heightStr, Graphics.LEFT | Graphics.TOP);
					}
					if (vniz) 
					{
						offsetStrelka++;
						if (offsetStrelka > 3) 
						{
							vniz = false;
						}
					} 
					else 
					{
						offsetStrelka--;
						if (offsetStrelka < 0) 
						{
							vniz = true;
						}
					}
					g.drawImage(strelka, cooRamkaX + widRamka - 17, cooRamkaY + heiRamka - 5 + offsetStrelka, Graphics.LEFT | Graphics.TOP);
				}
			}
			if (miscom || gameOver) 
			{
				g.setColor(255, 255, 255);
				g.drawString(miscom ? missionComplete[owner.language] : gameOverStr[owner.language], owner.razmerDisplay[0] / 2, owner.razmerDisplay[1] / 2 - owner.heightStr, Graphics.HCENTER | Graphics.TOP);
			}
			// через три секунды после гибели - меню
			if (kone && tims - startKone > 3000) 
			{
				owner.game = 1;
				owner.c = new CanvasAttackPlane(owner);
				owner.d.setCurrent(owner.c);
				// Dropping the reference and returning without repaint ends this canvas's paint
				// loop.
				owner.level = null;
				return;
			}
			repaint();
		}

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
			// Example: katet 3 and katet2 4 give hypotenuse 5. Rotating (0, 5) by -θ makes x = 5
			// sin θ, which first reaches 3 at 37 degrees, so the result is -37.
			double gipotenuza = Math.sqrt(katet * katet + katet2 * katet2);
			double x = 0;
			double y = gipotenuza;
			double angleStart = 0.0;
			boolean kruty = true; // крутить ли дальше координаты?
			
			// When katet is at least katet2 the angle is at least 45 degrees, so the search starts
			// there and skips 45 one-degree steps.
			if ((katet / katet2) >= 1.0) 
			{
				double[] point = rotatePoint(x, y, -45);
				x = point[0];
				y = point[1];
				angleStart = -45.0;
			}
			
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
			// Degrees to radians; the angle is an int, so getAngle works in whole degrees.
			double rads = angle * 0.017453292519943295;
			arr[0] = Math.cos(rads) * xp - Math.sin(rads) * yp;
			arr[1] = Math.sin(rads) * xp + Math.cos(rads) * yp;	
			return arr;
		}

		/**
		 * Per key, based on its press or release time: in the first second of holding the turn
		 * ramps up, after release it fades from its last value within a second, and held longer it
		 * runs at full rate. Row 0 is degrees for this frame and row 1 degrees per second;
		 * constRot has one rate per key pair.
		 */
		private float[][] setRotateTimeFps2(long[] arrTime, long[] arrTimeStop, float[] constRot, int skokoPara, int fps, int[] kakieKey) 
		{
			long thisTime = System.currentTimeMillis();
			int countKey = arrTime.length;
			// Number of key pairs: 6 keys at 2 per pair gives 3.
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
					
					if (raznica < 1000)// покадровая анимация
					{
						if (raznica > 0) 
						{
							// Whole-number ratio of a second to the time since the press or
							// release: 250 ms gives 4. While held, that gives constRot / 4, so 60
							// / 4 / 25 = 0.6 degrees per frame at 25 fps.
							int proport = 1000 / (int) raznica;
							if (proport > 0) 
							{
								if (!nazad) 
								{
									// Fading after release: with a last step of 1.2 and 100 ms
									// since release, proport 10 gives (1.2 - 0.12) × 15 / 25 =
									// 0.648. From 501 ms on, proport is 1 and the step is 0.
									thisRot[0][keyId] = (lastRot[keyId] - (lastRot[keyId] / proport)) * 15 / fps;
									thisRot[1][keyId] = lastRotCam[keyId] - (lastRotCam[keyId] / proport);
								} 
								else 
								{
									thisRot[0][keyId] = constRot[i] / proport / fps;
									thisRot[1][keyId] = constRot[i] / proport;
									lastRot[keyId] = thisRot[0][keyId];
									lastRotCam[keyId] = thisRot[1][keyId];
								}
							}
						}
					}
					else// иначе, смещение соответсвющее fps
					{
						// After more than a second, the turn runs at the full rate while the key
						// is held and is 0 once it is released.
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
		
		/**
		 * Converts km/h to units per frame in integer steps, each one truncating: 1600 × 1000 =
		 * 1600000, / 60 = 26666, / 60 = 444, / 25 fps = 17.
		 */
		private float getFloatSpeed(int speedKmH) 
		{
			int speedNew = speedKmH * 1000;
			speedNew = speedNew / 60;
			speedNew = speedNew / 60;
			speedNew = speedNew / frame;
			return speedNew;
		}
		
		public void keyPressed(int keyCode) 
		{
			long timeSy = System.currentTimeMillis();
			// Once the mission is complete, any key moves on; the key is still recorded below.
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
					// The press time starts the ramp in setRotateTimeFps2.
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
					// -7 turns the event page; paint moves to the next event when the pages run
					// out.
					if (eventsActivThis)
					{
						thisPage++;
					}
					break;
			}
		}
		
		/**
		 * Release times start the fade in setRotateTimeFps2.
		 */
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
			// The group and camera are duplicated on each call, so the transforms set here leave
			// the originals untouched.
			Group gp = (Group) gp1.duplicate();
			Camera camPeresek = (Camera) cama.duplicate();
			// First pass: the camera at the plane's nose, looking forward.
			camPeresek.setTransform(setTrCam);
			// The ground copy gets its render transform, so the ray meets the ground where it is
			// drawn.
			gp.getChild(2).setTransform(trPohva); // устанавливаем трансформ почвы
			gp.addChild(camPeresek);
			boolean[] bol = new boolean[2]; // 0 - пересечение самолет, 1 - пересечение инд
			int[] ints = new int[1]; // индикатор в массиве
			float[] flot = new float[2]; // расстояние до 1. самолет, 2. индикатор
			// With extra objects, one pick runs per object after placing that object; each pick
			// tests the whole group, and a hit in a later pass overwrites the distance.
			if (estyDopObject)
			{
				for (int i = 0; i < skokoDopObject; i++)
				{
					gp.getChild(idInGroup[i]).setTransform(trDopObject[i]);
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
			
			// Second pass: the chase camera, so aliens are picked along the sight line at the
			// screen centre.
			camPeresek.setTransform(trCam);
			if(uhitivatIno)
			{
				for (int i = 0; i < skokoIno; i++) 
				{
					if (hellIno[i] > 0)
					{
						// The single alien copy is moved to each live alien in turn; only a hit on
						// that copy counts, and the last alien hit wins.
						gp.getChild(1).setTransform(trIno[i]);
						if(gp.pick(-1, (1f/dd), (1f/dd), camPeresek, rayIntersection)) 
						{
							gp.getChild(1).setTransform(trIno[i]);
							if(rayIntersection.getIntersected().equals(gp.getChild(1))) 
							{
								bol[1] = true;
								ints[0] = i;
								flot[1] = rayIntersection.getDistance();
							}
						}
					}
				}
			}
			// The result layout is fixed: paint casts the three elements back in this order.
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
				pixelArray[i] = 0x9f000000; // 9f - уровень прозрачности
			}
			g.drawRGB(pixelArray, 0, wid, cooXe, cooYe, wid, hei, true); // alpha true, прорачность включена, если нет то выйдет просто черный
		}

		/**
		 * Same wrapping as the other versions, with the large font and the event frame width
		 * widRamka.
		 */
		private Vector getVectorStr(String str) 
		{
			Image imgNaV = Image.createImage(owner.razmerDisplay[0], owner.razmerDisplay[1]);
			Graphics g = imgNaV.getGraphics();
			g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_LARGE));
			Vector vec = new Vector();
			String slovo = "";
			String stroka = "";
			boolean jobs = true;
			int i = 0;
			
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
								stroka = slovo.substring(slovo.length() - minus, slovo.length() - 1);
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
					}
					jobs = false;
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
			return new Texture2D(new Image2D(Image2D.RGBA, image));
		}
		
		private Appearance getSuperAppearance(Texture2D texture) 
		{
			// REPLACE makes the texture colour replace the lit colour.
			texture.setBlending(Texture2D.FUNC_REPLACE);
			Appearance cubeAppearance2 = new Appearance();
			CompositingMode cm = new CompositingMode();
			cm.setBlending(CompositingMode.ALPHA); // смешивание по альфе
			cm.setAlphaWriteEnable(true);// запись альфы включена
			// Only fully opaque texels pass the 1.0 alpha threshold; the rest are discarded, so
			// the sight's transparent parts leave the scene visible.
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

		/**
		 * Ambient light, like the briefing's; only colour and intensity matter.
		 */
		private Light getLight() 
		{
			Light light = new Light();
			light.setColor(0xffffffff);
			light.setMode(Light.AMBIENT); // рассеянный свет
			light.setSpotAngle(10F);
			light.setIntensity(20); // интенсивность
			return light;
		}
		
		private void setCooIno(float[] cooI) 
		{
			// One row of x, y, z per alien.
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
			// The alien count comes from the coordinate array, so the rotation array must hold two
			// values per alien.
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
			// i advances by skokoVIn per pass: for 3 values and 2 aliens, row 0 takes out[0..2]
			// and row 1 out[3..5].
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
		/**
		 * Раскладывает плоский массив out по skokoVIn значений в строку; строк out.length / skokoVIn.
		 */
		private float[][] zanosVArray2(float[] out, int skokoVIn) 
		{
			// Example: the 15 waypoint floats give 5 rows of 3.
			float[][] in = new float[out.length / skokoVIn][skokoVIn];
			for (int i = 0; i < in.length; i++) 
			{
				for (int c = 0; c < skokoVIn; c++)
				{
					in[i][c] = out[i * skokoVIn + c];
				}
			}
			return in;
		}

		private int[][] zanosVArray3(int[] out, int skokoVIn) 
		{
			// Same for ints: the 12 loop indices give 4 rows of 3.
			int[][] in = new int[out.length / skokoVIn][skokoVIn];
			for (int i = 0; i < in.length; i++) 
			{
				for (int c = 0; c < skokoVIn; c++)
				{
					in[i][c] = out[i * skokoVIn + c];
				}
			}
			return in;
		}
    }

	/**
	 * Loading screen with a worker thread started in its constructor. The thread acts on
	 * owner.game as it stands when run starts, so callers set game first: 2 starts a new game, 3
	 * continues from the store and 4 builds the Level; 2 and 3 end by showing the briefing.
	 * Meanwhile paint fills a 10 × 10 grid of green cells in random order, one per frame, each one
	 * brightening.
	 */
	static final class Loading extends Canvas implements Runnable 
	{
		private final AlienInvasion owner;
		private boolean zagruzka;
		private boolean initZagruzka;
		private MyRandom rand;
		private int skokoNarisovano;
		/**
		 * Cell numbers in the order they were added, -1 for free slots; the tens digit is the row
		 * and the units digit the column.
		 */
		private int[] arrkletki;
		/**
		 * Green level per slot, rising from 50 to 245.
		 */
		private int[] colorkvadrat;
		private String arrKvadratov;
		/**
		 * Cell size: a tenth of the screen size plus a tenth of that, so ten cells slightly
		 * overrun the screen. Example: width 240 gives (240 + 24) / 10 = 26.
		 */
		private int wid, hei;
		private int offsetCooLoadtext;
		private boolean vverh;
		private String[] strLoad;
		private boolean init;
		private int[] razmerDisplay;
		private int heightStr;
		/**
		 * Worker thread; the reference is cleared once the thread has shown the next screen.
		 */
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
			
			owner.c = null;
			owner.brif = null;
			
			th = new Thread(this);
			th.start();
		}
		
		protected void paint(Graphics g) 
		{
			g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_LARGE));
			
			// Measured from this canvas's own first clip.
			if (!init) 
			{
				razmerDisplay = new int[2];
				razmerDisplay[0] = g.getClipWidth();
				razmerDisplay[1] = g.getClipHeight();
				heightStr = g.getFont().getHeight();
				init = true;
			}

			paintLoad(g);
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
					arrkletki[i] = -1;
				}
				colorkvadrat = new int[100];
				arrKvadratov = "";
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
			
			// One new cell per frame until owner.loading cells exist, with up to 100 random draws
			// per frame. A draw of 100 or more, or of a cell already used, costs a try, so some
			// frames add nothing.
			if (skokoNarisovano < (owner.loading - 1)) 
			{
				boolean poluhaty = true; // искать ли ещё свободную клетку
				int pl = 0;
				
				while (poluhaty) 
				{
					pl++;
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
							// A free cell goes into the next slot, starts at green level 50, and
							// is appended to arrKvadratov.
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
				if (colorkvadrat[i] < 245) 
				{
					colorkvadrat[i] += 1;
				}
				int cooX = 0;
				int cooY = 0;
				// Example: cell 47 is row 4, column 7, drawn at (7 × wid, 4 × hei); a one-digit
				// number lies in row 0.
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
				// The label bobs up to 4 pixels.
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
			// Label right-aligned at the bottom, lifted by the bob.
			g.drawString(strLoad[owner.language], razmerDisplay[0] - getWidthString(strLoad[owner.language], g), razmerDisplay[1] - offsetCooLoadtext - heightStr,
					Graphics.LEFT | Graphics.TOP);
		}
		
		private void pereh() 
		{
			// Briffing is an inner class, so it is created through the MIDlet instance; this runs
			// on the loading thread.
			owner.brif = owner.new Briffing(owner);
			owner.d.setCurrent(owner.brif);
			th = null;
		}

		public boolean isSave()
		{
			boolean retu = false;
			// run reads record 1 under the same lock: the store closes at the first close
			synchronized (this)
			{
				try 
				{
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
		}

		public void run() 
		{
			switch (owner.game) 
			{
				case 2: // новая игра
					// Mission 0 for a new game; a picked level replaces it in Briffing.init.
					owner.mission = 0;
					pereh();
					break;
				case 3: // продолжить
					// isSave opens and closes the same store on the key thread: one at a time
					synchronized (this)
					{
						try 
						{
							owner.rec = RecordStore.openRecordStore("record", true);
							if (owner.rec.getNumRecords() > 0) 
							{
								owner.mission = Integer.parseInt(new String(owner.rec.getRecord(1)));
							}
							owner.rec.closeRecordStore();
						} 
						catch (RecordStoreException ex) 
						{
							ex.printStackTrace();
						}
					}
					pereh();
					break;
				case 4: // загрузка уровня
					strE = ">>";
					// The Level constructor runs on this thread and itself clears owner.load and
					// this thread reference; the Level is shown only after the constructor
					// returns.
					owner.level = new Level(owner, owner.mission);
					owner.d.setCurrent(owner.level);
					strE = "fewf";
					th = null;
					break;
			}
		}
		
	}
	
	/**
	 * Draws arrow images (width / 2 + offset) pixels from a centre: vertices true places them
	 * above and below, false to the left and right. konfig 0 draws both, 1 only the up or left
	 * one, 2 only the down or right one. Example: centre 160, width 288 and offset 3 put the up
	 * arrow at 13.
	 */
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
	
	/**
	 * Width in pixels of str in the Graphics' current font.
	 */
	private static final int getWidthString(String str, Graphics g) 
	{
		return g.getFont().stringWidth(str);
	}
}
