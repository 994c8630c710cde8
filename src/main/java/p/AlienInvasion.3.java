package p;

import java.io.IOException;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Appearance;
import javax.microedition.m3g.Background;
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.Light;
import javax.microedition.m3g.Loader;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Texture2D;
import javax.microedition.m3g.Transform;
import javax.microedition.m3g.World;
import javax.microedition.midlet.MIDlet;

public final class AlienInvasion extends MIDlet {

    private int language = 0;
    private int game = 0;
    private int heightStr;
    private int[] razmerDisplay;
    private int kamuflaj = 0;
    private Display d;
    private CanvasAttackPlane c;
    private Loading load;
    private Level level;

    public static final class CanvasAttackPlane extends Canvas {

        private int heiAbout;
        private int vvv;
        private final AlienInvasion midlet;

        //если не хватает места на одной, текст переносится на след строчку
        private Vector getVectorStr(String str, int widRamka) {
            // The off-screen image exists only to get a Graphics carrying the small font, so
            // widths are measured with that font.
            Image imgNaV = Image.createImage(midlet.razmerDisplay[0], midlet.razmerDisplay[1]);
            Graphics g = imgNaV.getGraphics();
            g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
            int heiBook = g.getFont().getHeight();
            vvv = heiBook;
            Vector vec = null;
            vec = new Vector();
            String slovo = "";
            String stroka = "";
            boolean jobs = true;
            int i = 0;
            while (jobs) {
                // str must be non-empty; an empty string fails on the first substring call.
                if (!str.substring(i, i + 1).equals(" ")) {
                    slovo = slovo + str.substring(i, i + 1);
                    i++;
                    if (i >= str.length()) {
                        jobs = false;
                    }
                } else {
                    slovo = slovo + str.substring(i, i + 1);
                    // Words are measured with their trailing space. 6 px of the frame width are
                    // kept as margin, so with widRamka 100 a line may measure up to 94 px.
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
                                // The cut-off tail, without its trailing space, starts the next
                                // line. Example: "abcdef " that fits only as "abcde" (minus 2)
                                // gives the line "abcde" and carries "f".
                                stroka = slovo.substring(slovo.length() - minus, slovo.length() - 1);
                                slovo = "";
                                rab = false;
                            } else {
                                minus++;
                            }
                        }
                        i++;
                    } else if (AlienInvasion.getWidthString(stroka + slovo, g) > widRamka - 6) {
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
                // pending line are always flushed here. They form one line if they fit together,
                // two otherwise.
                if (i >= str.length() && (!slovo.equals("") || !stroka.equals(""))) {
                    if (AlienInvasion.getWidthString(stroka + slovo, g) > widRamka - 6) {
                        vec.addElement(stroka);
                        vec.addElement(slovo);
                    } else {
                        vec.addElement(stroka + slovo);
                    }
                    jobs = false;
                }
            }
            // Total height of the wrapped block. For example, 5 lines of a 14 px font give 70.
            heiAbout = vec.size() * heiBook;
            return vec;
        }
    }

    static final class Briffing extends Canvas {

        private boolean initi;
        private Graphics3D g3d;
        private Camera cam;
        private Mesh mesh;
        private Image img;
        private Light lig;
        private Transform trCam;
        private Transform trZemla;
        private int[][] cooMissionTex;
        private float[][] cooMissionErh;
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
        private int cooTit;
        private int widRamka2;
        private int finish;
        private long thisTime;
        private boolean titer;
        private final AlienInvasion midlet;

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
            hhs = 0;
            pokazkamuf = false;
            offsetCooSt = 0;
            hirity = true;
            // Credits start one text line above the bottom edge.
            cooTit = midlet.razmerDisplay[1] - midlet.heightStr;
            widRamka2 = midlet.razmerDisplay[0];
            thisTime = System.currentTimeMillis();
            titer = false;
            setFullScreenMode(true);
            arrImg = new Image[4];
            for (int i = 0; i < 4; i++) {
                try {
                    // Each image loads on its own; one that fails stays null while the others
                    // still load.
                    arrImg[i] = Image.createImage("/res/img/s" + i + ".png");
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            // The briefing drops the midlet's references to the loading screen, game canvas and
            // level, so these no longer keep those objects alive.
            invasion.load = null;
            invasion.c = null;
            invasion.level = null;
        }

        //** экран выбора камуфляжа: модель самолета и надписи **//
        private void initkamuf() {
            imgKamuf = Image.createImage(midlet.razmerDisplay[0] / 2, midlet.razmerDisplay[1] / 2);
            grapKam = imgKamuf.getGraphics();
            trSam = new Transform();
            trCamkam = new Transform();
            // The translation is applied after the rotation, so the camera sits 200 units out
            // along the axis tilted 45 degrees about X, looking back at the origin.
            trCamkam.postRotate(45.0F, 1.0F, 0.0F, 0.0F);
            trCamkam.postTranslate(0.0F, 0.0F, 200.0F);
            try {
                World world = (World) Loader.load("/res/m3g/sam.m3g")[0];
                sam = (Mesh) world.find(25);
                sam.getAppearance(0)
                        .setTexture(0,
                        new Texture2D(new Image2D(Image2D.RGB,
                        Image.createImage("/res/img/kam/kam" + midlet.kamuflaj + ".png"))));
                sam.getAppearance(1).setTexture(0, new Texture2D(new Image2D(Image2D.RGB, Image.createImage("/res/img/1.png"))));
                sam.getAppearance(2).setTexture(0, new Texture2D(new Image2D(Image2D.RGB, Image.createImage("/res/img/2.png"))));
                // All ten camouflage textures are built once here, so setTexSam only swaps a
                // reference. Their count fixes the valid kamuflaj range 0..9.
                texKamuf = new Texture2D[10];
                for (int i = 0; i < 10; i++) {
                    texKamuf[i] = new Texture2D(new Image2D(Image2D.RGB,
                            Image.createImage("/res/img/kam/kam" + i + ".png")));
                }
                // Label arrays are indexed by midlet.language, so language must stay within 0..4.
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
            // Opaque white, the exact pixel value -1 that setTransparentWhite clears. With any
            // other clear color the model would show on a solid box.
            bgSam.setColor(-1);
        }

        private void paintKamuf(Graphics g) {
            try {
                // The rotation accumulates: each painted frame turns the model one more degree
                // about Z.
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
                    // offsetCooSt rises from 0 to 10 and falls back, one step per frame with one
                    // turning frame at each end, a cycle of 22 frames.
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
            int[] pixelArray = new int[wid * hei];
            for (int i = 0; i < pixelArray.length; i++) {
                // ARGB with alpha 0x9F (159 of 255), about 62% black over what lies beneath. The
                // true passed to drawRGB makes the alpha apply.
                pixelArray[i] = 0x9F000000;
            }
            // Centering uses the clip size, so the box is screen-centered only while the clip
            // covers the whole screen.
            g.drawRGB(pixelArray, 0, wid, g.getClipWidth() / 2 - wid / 2, g.getClipHeight() / 2 - hei / 2, wid, hei,
                    true);
        }

        //** белый фон делается прозрачным **//
        private Image setTransparentWhite(Image img, int widthImg, int heightImg) {
            int[] uj = new int[widthImg * heightImg];
            img.getRGB(uj, 0, widthImg, 0, 0, widthImg, heightImg);
            for (int i = 0; i < uj.length; i++) {
                // Only pixels exactly equal to opaque white (0xFFFFFFFF) become transparent.
                // Near-white shades, such as blended edges of the model, stay visible.
                if (uj[i] == -1) {
                    uj[i] = 0x00FFFFFF;
                }
            }
            img = Image.createRGBImage(uj, widthImg, heightImg, true);
            return img;
        }

        private void keyKamuf(int keyCode) {
            // -6 toggles the picker; the left and right keys below act only while it is shown.
            if (keyCode == -6) {
                if (pokazkamuf) {
                    pokazkamuf = false;
                } else {
                    pokazkamuf = true;
                }
            }
            // -7 leaves the picker at once and starts game mode 1 on a new CanvasAttackPlane,
            // keeping the chosen kamuflaj.
            if (keyCode == -7) {
                midlet.game = 1;
                midlet.c = new CanvasAttackPlane(midlet);
                midlet.d.setCurrent(midlet.c);
            }
            if ((keyCode == Canvas.KEY_NUM4 || keyCode == -3) && pokazkamuf) {
                // The index wraps, 0 to 9 and 9 to 0, matching the ten preloaded textures.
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

        private void setTexSam(int texId) {
            sam.getAppearance(0).setTexture(0, texKamuf[texId]);
        }

        //если не хватает места на одной, текст переносится на след строчку
        private Vector getVectorStr(String str) {
            Image imgNaV = Image.createImage(midlet.razmerDisplay[0], midlet.razmerDisplay[1]);
            Graphics g = imgNaV.getGraphics();
            // Same wrapping as CanvasAttackPlane.getVectorStr, but with the large font and the
            // full display width widRamka2. No height fields are updated.
            g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_LARGE));
            Vector vec = null;
            vec = new Vector();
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
                if (i >= str.length() && (!slovo.equals("") || !stroka.equals(""))) {
                    if (AlienInvasion.getWidthString(stroka + slovo, g) > widRamka2 - 6) {
                        vec.addElement(stroka);
                        vec.addElement(slovo);
                    } else {
                        vec.addElement(stroka + slovo);
                    }
                    jobs = false;
                }
            }
            return vec;
        }

        private void init(Graphics g) {
            if (midlet.mission >= midlet.skokoMissiy) {
                //** все миссии пройдены: титры **//
                vecTit = getVectorStr(getStrBook("/res/text/titer" + midlet.language));
                // Negative height of all credit lines. For example, 20 lines of 15 px give -300.
                finish = -(vecTit.size() * midlet.heightStr);
                titer = true;
                midlet.level = null;
            } else {
                // A level picked from the menu overrides mission once. The flags are cleared so
                // later briefings follow the normal order.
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
                g3d = Graphics3D.getInstance();
                cam = new Camera();
                // 90 degree field of view, with the aspect ratio taken from the canvas size.
                cam.setPerspective(90.0F, (float) getWidth() / getHeight(), 1.0F, 100000.0F);
                trCam = new Transform();
                trCam.postTranslate(0.0F, 0.0F, 70.0F);
                lig = getLight();
                g3d.addLight(lig, trCam);
                trZemla = new Transform();
                Image imgn = null;
                try {
                    imgn = Image.createImage("/res/img/er.png");
                    // 128x128 is a power of two, as M3G requires for texture images. A mutable
                    // copy is needed because the loaded image cannot be drawn on.
                    img = Image.createImage(128, 128);
                    strelka = Image.createImage("/res/img/strelka.png");
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                //** маршрут: пройденные участки красным, текущий зеленым **//
                Graphics gpi = img.getGraphics();
                gpi.drawImage(imgn, 0, 0, 0);
                if (midlet.mission > 0) {
                    gpi.setColor(255, 0, 0);
                    gpi.drawLine(startX, startY, cooMissionTex[0][0], cooMissionTex[0][1]);
                    // Red covers every leg up to and including the current one. The green line
                    // then overdraws the current leg, so it must come after this loop. Example:
                    // mission 2 draws start-0, 0-1 and 1-2 in red, then 1-2 again in green.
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
                Appearance app = new Appearance();
                app.setTexture(0, new Texture2D(new Image2D(Image2D.RGB, img)));
                mesh.setAppearance(0, app);
                // The Earth starts at the previous mission's angles (X first, then Z), or at the
                // start angles before the first mission.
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
                widRamka = midlet.razmerDisplay[0] - 30;
                // Three text lines plus 6 px padding.
                heiRamka = midlet.heightStr * 3 + 6;
                String opis = getStrBook("/res/text/briffing/lang" + midlet.language
                        + "/mis" + midlet.mission);
                opisanie = getVectorStr(opis, g);
                skokoVV = opisanie.size();
                //** по три строки на страницу **//
                if (skokoVV > 3) {
                    // For example, 7 lines give 7/3.0 = 2.33..., so 3 pages. Three or fewer lines
                    // always give 1 page.
                    double skok = skokoVV / 3.0;
                    String sks = "" + skok;
                    if (sks.indexOf(".") != -1) {
                        skokoStranic = opisanie.size() / 3 + 1;
                    } else {
                        skokoStranic = opisanie.size() / 3;
                    }
                } else {
                    skokoStranic = 1;
                }
                // kudaKrutyX and kudaKrutyZ record whether each angle has to grow to reach the
                // current mission's angles.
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
    }

}
