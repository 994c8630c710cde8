package p;

import java.io.IOException;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.Loader;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Object3D;
import javax.microedition.m3g.RayIntersection;
import javax.microedition.m3g.Sprite3D;
import javax.microedition.m3g.Texture2D;
import javax.microedition.m3g.Transform;
import javax.microedition.m3g.World;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet holds the loading, briefing and level screens; language (0 to 4) and kamuflaj are
 * read by Level to pick texts and the plane texture.
 */
public final class AlienInvasion extends MIDlet {
    private Loading load;
    private Briffing brif;
    private Level level;
    private int[] razmerDisplay;
    private int heightStr;
    /**
     * Selects the plane texture file /res/img/kam/kam<kamuflaj>.png.
     */
    private int kamuflaj = 0;
    /**
     * Index into every five-entry text table: 0 English, 1 Ukrainian, 2 Russian, 3 French, 4
     * German, going by the strings.
     */
    private int language = 0;

    /**
     * Full-screen canvas for one mission. The constructor builds the whole 3D scene for a level
     * index from 0 to 4 and sets initi only if every step succeeds.
     */
    static final class Level extends Canvas {
        private final AlienInvasion owner;

        public Level(AlienInvasion owner, int level) {
            this.owner = owner;
            // Stays false if any exception escapes setup, since the outer catch swallows it and
            // skips the final assignment.
            initi = false;

            speedSam = 1600;
            hellSam = 100;

            isEmptyDopObject = false;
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
            hhs = 0;
            skokoDopObject = 0;

            // Must run before getWidth and getHeight are read for the camera, because switching to
            // full-screen mode can change the size the canvas reports.
            setFullScreenMode(true);

            // one entry per language, indexed by owner.language
            gameOverStr = new String[5];
            gameOverStr[0] = "Mission failed";
            gameOverStr[1] = "Місія провалена";
            gameOverStr[2] = "Миссия провалена";
            gameOverStr[3] = "La mission a échoué";
            gameOverStr[4] = "Die Mission ist fehlgeschlagen";

            missionCompelte = new String[5];
            missionCompelte[0] = "Mission Accomplished";
            missionCompelte[1] = "Місія виконана";
            missionCompelte[2] = "Миссия выполнена";
            missionCompelte[3] = "Mission accomplie";
            missionCompelte[4] = "Mission erfüllt";


            this.level = level;

            keyc = new boolean[14];

            try {
                g3d = Graphics3D.getInstance();
                cam = new Camera();
                // Aspect ratio from the halved sizes, with integer division before the float cast:
                // 240x320 gives 120/160 = 0.75, and an odd width such as 175 is cut to 87.
                cam.setPerspective(90, (float) (getWidth() / 2) / (float) (getHeight() / 2), 1, 100000);
                rayIntersection = new RayIntersection();
                group = new Group();

                imgNebo = Image.createImage(owner.razmerDisplay[0], owner.razmerDisplay[1]);
                gp = imgNebo.getGraphics();

                trCamNebo = new Transform();
                trCamNebo.postRotate(75, 1, 0, 0);
                try {
                    // The same PNG is read twice, once for the sprite image and once for its
                    // texture. On an IOException the trace is printed and sp stays null.
                    sp = new Sprite3D(false, new Image2D(Image2D.RGBA, Image.createImage("/res/img/target.png")), getSuperAppearance(getSuperTexture2D(Image.createImage("/res/img/target.png"))));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Sky texture number per level, indexed by level. Only the first five entries are
                // reached, since levelIdPoh limits level to 0..4.
                int[] levelNebo = {1, 3, 4, 2, 0, 3, 2, 3, 1, 4 };
                // Ground mesh user ID per level. A level of 5 or more overflows this array, which
                // is not an IOException and so ends the constructor through the outer catch.
                int[] levelIdPoh = {13, 14, 13, 13, 13 };

                // An IOException stops the remaining loads in this block. Meshes not yet reached
                // stay null.
                try {
                    Object3D[] object3D = Loader.load("/res/m3g/sam.m3g");
                    World world = (World) object3D[0];

                    // find returns null when no node has this user ID. The NullPointerException
                    // that follows is not caught here and ends setup with initi still false.
                    Mesh mesh = (Mesh) world.find(25);
                    mesh.getAppearance(0).setTexture(0, new Texture2D(new Image2D(Image2D.RGB, Image.createImage("/res/img/kam/kam" + owner.kamuflaj + ".png"))));
                    mesh.getAppearance(1).setTexture(0, new Texture2D(new Image2D(Image2D.RGB, Image.createImage("/res/img/1.png"))));
                    mesh.getAppearance(2).setTexture(0, new Texture2D(new Image2D(Image2D.RGB, Image.createImage("/res/img/2.png"))));
                    // A copy is added because the found mesh still belongs to the loaded World,
                    // and an M3G node that already has a parent cannot be added to another group.
                    // Order fixes child indices: plane 0, alien 1, ground 2.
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

                    // The sky, map and boom meshes are kept as fields and not added to group, so
                    // they do not shift the child indices.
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
                // Camera starts 10000 units up the z axis, and the light below is placed with this
                // same transform.
                trCam.postTranslate(0, 0, 10000);


                g3d.addLight(getLight(), trCam);

                trPohva = new Transform();
                trPohva.postScale(300f, 300f, 300f);

                trSam = new Transform();

                trNebo = new Transform();
                trNebo.postScale(400f, 400f, 400f);

                trPustoy = new Transform();

                trPeresek = new Transform();


                /////////////////map///////////////////////////////////////
                razmerImgMap = owner.razmerDisplay[0]/4;
                ImgMap = Image.createImage(razmerImgMap, razmerImgMap);
                gMap = ImgMap.getGraphics();

                maps = new Transform();
                trCamMap = new Transform();
                trCamMap.postTranslate(0, 0, 50);

                Transform trLigNaMap = new Transform();
                trLigNaMap.postTranslate(0, 0, 100);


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
                                // Inclusive bound, so the value is the highest appearance index,
                                // not a count. 2 sets appearances 0 to 2 from gorod0.png to
                                // gorod2.png.
                                for (int i2 = 0; i2 <= countDopObjectTexture[i]; i2++) {
                                    mesh.getAppearance(i2).setTexture(0, new Texture2D(new Image2D(Image2D.RGB, Image.createImage("/res/img/" + nameDopObject[i] + i2 + ".png"))));
                                }
                                // These become group children 3 and 4, after plane, alien and
                                // ground. cooDopObject[i][3] must match that order.
                                group.addChild((Mesh) mesh.duplicate());
                            } catch (IOException ex) {
                                ex.printStackTrace();
                            }
                        }


                        skokoIno = 2;

                        float[] arrayCooIno = {6627, -0f, 2000f, 0, -10, 2};
                        float[] arrayRotIno = {0, 0, 0, 0};
                        // Two aliens. The transform loop below reads three coordinates and two
                        // rotations per alien from what this fills.
                        setCooAndRotIno(arrayCooIno, arrayRotIno);

                        // True here means extra objects exist and are placed after the switch;
                        // levels 1 to 4 set it false and place none.
                        isEmptyDopObject = true;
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
                        // A rotation or scale of 0 means "leave unchanged", so a scale of 0 keeps
                        // the object at size 1, not collapsed.
                        cooDopObject[1][5] = 2;

                        // One entry per extra object, filled from column 3 after the switch.
                        idInGroup = new int[2];

                        skokoDopObject = 2;

                        // Translation is applied before the 0.1 scale added later, so the plane
                        // stays at world position 6627, -2022, 2000 and is not moved by the scale.
                        trSam.postTranslate(6627, -2022, 2000);



                        String[][] eventsStr = new String[5][1];
                        eventsStr[0][0] = "Control of the airplane is very simple, I think will understand. But there are more keys, it's 1 and 3 and * and #. What would you destroy the aliens just need to put them on purpose. Good luck.";
                        eventsStr[1][0] = "Управління літаком дуже просте, думаю розберетеся. Але є ще додаткові клавіші, це 1 і 3 і * і #. Що б знищити інопланетян треба просто навести на них мета. Удачи.";
                        eventsStr[2][0] = "Управление самолетом  -  клавиши, это 1,2,3,4,6,8 и * и #. Уничтожить инопланетян нужно  навести на них цель.";
                        eventsStr[3][0] = "Le contrôle de l'avion est très simple, je pense, à comprendre. Mais il ya plus de touches, c'est 1 et 3 et * et #. Que feriez-vous détruire les aliens juste besoin de les mettre sur le but. Bonne chance.";
                        eventsStr[4][0] = "Kontrolle über das Flugzeug ist sehr einfach, denke ich, wird es verstehen. Aber es gibt mehr Tasten, es ist 1 und 3 und * und #. Was würden Sie zerstören die Aliens müssen sie nur mit Absicht setzen. Viel Glück.";

                        eventsCount = 1;

                        // Text frame to the right of the minimap. With a 240x320 display and
                        // heightStr 16: map 60, width 165, height 58, x 70, y 257, leaving 5 px at
                        // the right and bottom edges.
                        widRamka = owner.razmerDisplay[0] - (razmerImgMap + 15);
                        heiRamka = owner.heightStr * 3 + 10;
                        cooRamkaX = razmerImgMap + 10;
                        cooRamkaY = owner.razmerDisplay[1] - (owner.heightStr * 3 + 15);

                        eventsVectorString = new Vector[eventsCount];
                        for (int i = 0; i < eventsCount; i++) {
                            // owner.language must be 0 to 4, matching the five rows of eventsStr.
                            eventsVectorString[0] = getVectorStr(eventsStr[owner.language][i]);
                        }

                        strelka = Image.createImage("/res/img/strelka.png");


                        // Five x, y, z triples, one per line.
                        float[] pointer = {-1500, 3300, 700,
                                           3600, 560, 700,
                                           -4000,7000,3000,
                                           4000,-7000,5000,
                                           -2000,4000,1500
                        };

                        pointWorld = zanosVArray2(pointer, 3);

                        int[] iniPoPoint = {0, 1, 2,
                                            4, 0, 2,
                                            2, 0, 3,
                                            4, 3, 1};

                        targetOfIno = zanosVArray3(iniPoPoint, 3);

                        thisPoint = new int[skokoIno];
                        // Each alien starts at entry 0 of its own point list.
                        for(int i = 0; i < skokoIno; i++){ thisPoint[i] = 0; }



                    break;
                    case 1:
                        skokoIno = 2;

                        // Level 1 places everything near z 10000, matching the plane's start
                        // height below.
                        float[] arrayCooIno1 = {6627, -0f, 10000f, 0, -10, 10000f};
                        float[] arrayRotIno1 = {0, 0, 0, 0};
                        setCooAndRotIno(arrayCooIno1, arrayRotIno1);

                        isEmptyDopObject = false;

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

                        isEmptyDopObject = false;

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

                        isEmptyDopObject = false;

                        trSam.postTranslate(6627, -2022, 10000);


                        String[][] eventsStr3 = new String[5][1];
                        eventsStr3[0][0] = "Ihre Bemühungen waren nicht verschwendet, fahren die Aliens. werfen Sie sie";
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

                        isEmptyDopObject = false;

                        trSam.postTranslate(6627, -2022, 10000);


                        String[][] eventsStr4 = new String[5][1];
                        eventsStr4[0][0] = "wir fast schlugen sie. Winning eine Reihe, legte den endgültigen Schlag";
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

                // Runs only for levels that filled cooDopObject; all other levels leave
                // trDopObject null.
                if(isEmptyDopObject){
                    trDopObject = new Transform[skokoDopObject];
                    for(int i = 0; i < skokoDopObject; i++){
                        idInGroup[i] = (int) cooDopObject[i][3];
                        trDopObject[i] = new Transform();
                        // With post-multiplication the matrix is T*R*S, so vertices are scaled
                        // first, then rotated about z, then moved to the position.
                        trDopObject[i].postTranslate(cooDopObject[i][0], cooDopObject[i][1], cooDopObject[i][2]);
                        if(cooDopObject[i][4] != 0){ trDopObject[i].postRotate(cooDopObject[i][4], 0f, 0f, 1f);}
                        if(cooDopObject[i][5] != 0){ trDopObject[i].postScale(cooDopObject[i][5], cooDopObject[i][5], cooDopObject[i][5]); }
                    }
                }

                // One transform and one health value per alien; health starts at 100, like
                // hellSam.
                trIno = new Transform[skokoIno];
                hellIno = new int[skokoIno];
                for (int i = 0; i < skokoIno; i++) {
                    trIno[i] = new Transform();
                    trIno[i].postTranslate(cooIno[i][0], cooIno[i][1], cooIno[i][2]);
                    // Composite is T*Rz*Rx*S: the alien is halved, tilted about x, turned about z,
                    // then placed.
                    trIno[i].postRotate(rotIno[i][1], 0, 0, 1);
                    trIno[i].postRotate(rotIno[i][0], 1, 0, 0);
                    trIno[i].postScale(.5f, .5f, .5f);
                    hellIno[i] = 100;
                }

                // Post-scaling after the translation leaves the translation column unchanged; only
                // the mesh size shrinks to a tenth.
                trSam.postScale(.1f, .1f, .1f);





                timeKeyRot = new long[6];
                timeKeyRotStop = new long[6];
                long tims = System.currentTimeMillis();
                for (int i = 0; i < 6; i++) {
                    // All six stop times start one second before now, so each key begins with a
                    // stop already 1000 ms old.
                    timeKeyRotStop[i] = tims - 1000;
                }

                lastRot = new float[6];
                lastRotCam = new float[6];

                // translation part of the plane's transform matrix
                float[] matrix = new float[16];
                // M3G returns the matrix row-major, so elements 3, 7 and 11 are the translation.
                // For level 0 that gives 6627, -2022, 2000, unaffected by the 0.1 scale.
                trSam.get(matrix);
                cooSam = new float[3];
                cooSam[0] = matrix[3];
                cooSam[1] = matrix[7];
                cooSam[2] = matrix[11];

                cooSamThis = new float[3];

                rotateSamZX = new float[1];

                trBoomIno = new Transform();
                trBoomSam = new Transform();

                // These setup tables are not read after the transforms above, so they are dropped
                // before the collection below.
                nameDopObject = null;
                countDopObjectTexture = null;
                idMeshDopObject = null;
                cooDopObject = null;


                // Reached only when every step above completed without an exception.
                initi = true;


                owner.brif = null;
                // th is reached through load, so it has to be cleared before load itself is
                // dropped.
                owner.load.th = null;
                owner.load = null;
                owner.load = null;
                // Requests collection of the briefing, the loading screen and the setup tables
                // released above.
                System.gc();




                // Start time for frame timing, taken after the slow loading so that loading time
                // is not counted.
                fps = System.currentTimeMillis();


            } catch (Exception e) {
            }
        }

        /**
         * False until the constructor has fully built the scene.
         */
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
        ////////////////map////////////////////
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
        private boolean pause;
        private boolean gameOver;
        private Mesh boom;
        private boolean finishBoom;
        private float boomIno;

        private Vector[] eventsVectorString;
        /**
         * char used as a small counter; set to 1 in every level.
         */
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

        /**
         * Per-alien position and rotation, filled by setCooAndRotIno; the first index is the alien
         * number, below skokoIno.
         */
        private float[][] cooIno;
        private float[][] rotIno;
        private int skokoIno;

        private float[][] cooDopObject;
        /**
         * Child index in group for each extra object, copied from column 3 of cooDopObject.
         */
        private int[] idInGroup;
        private int skokoDopObject;

        private int[][] targetOfIno;
        private float[][] pointWorld;
        private int[] thisPoint;
    }
}
