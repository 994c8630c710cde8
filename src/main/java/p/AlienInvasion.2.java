package p;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

/**
 * MIDlet that holds state shared by its screens: the chosen language, the display size and the
 * font height.
 */
public final class AlienInvasion extends MIDlet {

    /**
     * Index of the interface language, 0 to 4; it selects the row in strMenu and the license file
     * suffix.
     */
    private int language = 0;
    private int heightStr;  //высота шрифта
    /**
     * Index 0 is width and 1 is height, both taken from the clip in startInicialize.
     */
    private int[] razmerDisplay;


    /**
     * Screen canvas. Input goes to a handler chosen by midlet.game: 0 language, 1 menu, 5 sound,
     * 10 about, 11 level choice, 20 nadp, 30 banners.
     */
    public static final class CanvasAttackPlane extends Canvas {

        private String[][] strMenu;
        private boolean initMenu;

        private int idMenu;
        private double[][] cooMenu;
        private double radius;

        private boolean ideProkrutka;

        private double kudaPeredvig;
        private double krutyAngle;
        private double skokoRazrivGradusov;

        private String[] strLanguagePodpisy;
        private int dlinnaBigStr;

        private boolean inicializeImageLanguage;
        private Image imgLanguage;
        private Graphics gLanguage;
        private boolean peredvigatyUp;
        private boolean idePeredvig;
        private int peredvigPixel;

        private int cooLanY;

        private String[] langSound;
        private String[] soundDa;
        private String[] soundNe;

        private String strErr;

        private int colorSetka;
        private Image hert;

        private boolean vverh;

        private int visotaTri;
        private int hirinaTri;
        private Image trian;
        private Graphics gTrian;
        private Sprite spTrian;

        private int offsetPointPaint;
        private int paintBlack;
        private int[][] colorTrian;
        private boolean inittria;

        private long skokoProhlo;

        private Image[] arrImg;
        private boolean hirity;
        private int offsetCooSt;

        private Vector vecAbout;
        private int heiAbout;
        private int offsetText;
        private int raznicaDispTextAbout;
        private int vvv;
        private boolean nadpPokaz;

        private Player pik;
        private Player uuu;

        private Plus1Banners p1b;

        private final AlienInvasion midlet;


        /**
         * Frame inset by a tenth of the screen on each side. For 240x320 the rectangle is at
         * (24,32) and is 192x256.
         */
        private void paintRamkaAbout(Graphics g, int razmerShrifta) {
            g.setColor(0, 0, 0);
            g.fillRect(midlet.razmerDisplay[0] / 10, midlet.razmerDisplay[1] / 10, midlet.razmerDisplay[0] - ((midlet.razmerDisplay[0] / 10 * 2)), midlet.razmerDisplay[1] - ((midlet.razmerDisplay[1] / 10) * 2));
            g.setColor(255, 0, 0);
            g.drawRect(midlet.razmerDisplay[0] / 10, midlet.razmerDisplay[1] / 10, midlet.razmerDisplay[0] - ((midlet.razmerDisplay[0] / 10 * 2)), midlet.razmerDisplay[1] - ((midlet.razmerDisplay[1] / 10) * 2));
        }

        /**
         * offsetCooSt moves one step per frame between 0 and 10 and back, so the arrows pulse.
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
            paintStrel(midlet.razmerDisplay[0] / 2, midlet.razmerDisplay[1] / 2, midlet.razmerDisplay[1] - midlet.razmerDisplay[1] / 10, true, offsetCooSt, arrImg, g, colorSetka);
        }

        /**
         * Text is wrapped to 80% of the screen width, 192 px on a 240 px screen. The file name
         * ends in the language index, for example license2.
         */
        private void initAboutM() {
            vecAbout = getVectorStr(getStrBook("/res/text/license" + this.midlet.language), midlet.razmerDisplay[0] - midlet.razmerDisplay[0] / 10 * 2);
            if (heiAbout > midlet.razmerDisplay[1] - (midlet.razmerDisplay[1] / 10)) {
                raznicaDispTextAbout = (heiAbout - (midlet.razmerDisplay[1] - (midlet.razmerDisplay[1] / 10 * 2)));
            }
        }

        /**
         * Scrolling applies only when raznicaDispTextAbout is nonzero. offsetText stays between
         * -raznicaDispTextAbout and 0, apart from a final step of vvv.
         */
        private void keyAbout(int keyCode) {
            if (raznicaDispTextAbout != 0) {
                //если наезжаем на экран обработка стрелочек
                if ((keyCode == -1 || keyCode == 50)) {
                    if (offsetText < 0) {
                        offsetText += vvv;
                    }
                }
                if ((keyCode == -2 || keyCode == 56)) {
                    if (offsetText > -raznicaDispTextAbout) {
                        offsetText -= vvv;
                    }
                }
            }
            // The first select press goes to state 20 and sets nadpPokaz. Every later press
            // returns to the menu.
            if (keyCode == 53 || keyCode == -5) {
                if (nadpPokaz == false) {
                    midlet.game = 20;
                    nadpPokaz = true;
                } else {
                    midlet.game = 1;
                }
            }
        }

        /**
         * Draws a wheel of six menu items around a circle of radius width/3. Item 0 starts
         * straight below the centre, and the rest are placed 60 degrees apart.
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
                // Sixty degrees per item, because six items fill 360.
                skokoRazrivGradusov = 60;
                radius = midlet.razmerDisplay[0] / 3;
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
            // Each frame turns every item by kudaPeredvig, which is 60/45 ≈ 1.33 degrees. A full
            // step between items takes about 45 frames.
            if (ideProkrutka) {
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
            // Starting half a triangle left of the image keeps the left edge filled while the
            // strip shifts right.
            int offsetThisTriangle = -hirinaTri;
            int offsetCenterX = (midlet.razmerDisplay[0] >> 1);
            while (paintTr) {
                // paintBlack flips before every triangle, so neighbouring triangles alternate
                // between black and orange.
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
            // The strip moves one pixel at most every 10 ms, whatever the frame rate. It wraps
            // once it has moved a full triangle height.
            if ((System.currentTimeMillis() - skokoProhlo) > 10) {
                skokoProhlo = System.currentTimeMillis();
                offsetPointPaint++;
            }
            if (offsetPointPaint > visotaTri) {
                offsetPointPaint = 0;
            }
            // The strip image covers the right half from the centre. The mirrored sprite, anchored
            // at the same point, flips about its reference pixel and covers the left half.
            g.drawImage(trian, offsetCenterX, midlet.razmerDisplay[1] - visotaTri, Graphics.LEFT | Graphics.TOP);
            spTrian.setTransform(Sprite.TRANS_MIRROR);
            spTrian.setRefPixelPosition(offsetCenterX, midlet.razmerDisplay[1] - visotaTri);
            spTrian.paint(g);
            int offsetPointX = (midlet.razmerDisplay[0] >> 1);
            // Circle centre is chosen so item 0 at +radius sits heightStr+6 above the bottom edge.
            // Its box then ends 3 px above that edge.
            int offsetPointY = (midlet.razmerDisplay[1] - (int) (radius + midlet.heightStr + 6));
            for (int i = 0; i <= 5; i++) {
                int wiStr = getWidthString(strMenu[midlet.language][i], g);
                hertRamka(((int) (cooMenu[i][0]) + offsetPointX) - ((wiStr >> 1) + 3), ((int) cooMenu[i][1] + offsetPointY - 3), wiStr + 6, midlet.heightStr + 6, g);
                g.setColor(0, 255, 0);
                g.drawString(strMenu[midlet.language][i], (int) (cooMenu[i][0]) + offsetPointX, ((int) (cooMenu[i][1]) + offsetPointY), Graphics.HCENTER | Graphics.TOP);
            }
        }

        /**
         * Triangle height is the font height plus 12, and the width is half of that. The strip
         * image is half the screen wide.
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
            double[] arr = new double[2];
            dangle = dangle * (Math.PI / 180.0);
            arr[0] = (xp * Math.cos(dangle)) - (yp * Math.sin(dangle));
            arr[1] = (xp * Math.sin(dangle)) + (yp * Math.cos(dangle));
            return arr;
        }

        private void paintLanguage(Graphics g) {
            // The image is as wide as the longest label plus 6 and one line plus 6 high. Only one
            // label is visible, and anything drawn outside it is clipped.
            if (inicializeImageLanguage == false) {
                for (int i = 0; i <= 4; i++) {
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
            // While a change is in progress, the label column shifts one pixel per frame in the
            // chosen direction.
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
            for (int i = 0; i <= 4; i++) {
                gLanguage.drawString(strLanguagePodpisy[midlet.language], (6 + dlinnaBigStr) >> 1, cooLanY + offSetCooY, Graphics.HCENTER | Graphics.TOP);
                offSetCooY += midlet.heightStr;
            }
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
         * Moves the column by one pixel. It stops after heightStr pixels, which is exactly one
         * line.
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
         * Prompt is drawn in the centre, the yes label at the bottom left and the no label at the
         * bottom right, each inside a bordered box.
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
         * Black box with a white border. drawRect covers wid+1 by hei+1 pixels, so the border
         * extends one pixel past the fill.
         */
        private void hertRamka(int cooX, int cooY, int wid, int hei, Graphics g) {
            g.setColor(0, 0, 0);
            g.fillRect(cooX, cooY, wid, hei);
            g.setColor(255, 255, 255);
            g.drawRect(cooX, cooY, wid, hei);
        }

        /**
         * Grid brightness runs between about 40 and 120 in steps of 3, so the background pulses.
         */
        private void cleaningGraphics(Graphics g) {
            g.setColor(0, 0, 0);
            g.fillRect(0, 0, g.getClipWidth(), g.getClipHeight());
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
            // The grid has a vertical line every 40 px starting at x=40 and a horizontal line
            // every 40 px starting at y=20. Each loop draws one line beyond the edge before it
            // stops.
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
         * screen still moves to state 10. Key -7 moves on without sound.
         */
        private void keySound(int keyCode) {
            if (keyCode == -6 || keyCode == -5) {
                midlet.sound = true;
                try {  //звуки
                    InputStream is = this.getClass().getResourceAsStream("/res/sound/klac.mid");
                    pik = Manager.createPlayer(is, "audio/midi");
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

        private void keyLanguage(int keyCode) {
            /**
             * Определяем язык
             */
            strErr = "" + (keyCode);
            // Keys are ignored until the first paint has built the language image.
            if (inicializeImageLanguage) {
                if ((keyCode == -1 || keyCode == 50)) {
                    // New moves are refused while a shift is running, so each press scrolls
                    // exactly one line.
                    if (!idePeredvig) {
                        if (midlet.language > 0) {
                            midlet.language--;
                            peredvigatyUp = true;
                            idePeredvig = true;
                        }
                    }
                }
                if ((keyCode == -2 || keyCode == 56)) {
                    if (!idePeredvig) {
                        if (midlet.language < 4) {
                            midlet.language++;
                            peredvigatyUp = false;
                            idePeredvig = true;
                        }
                    }
                }
                // Confirming moves on to the sound screen. The image state is reset so a later
                // visit to this screen rebuilds it.
                if (keyCode == -5 || keyCode == 53) {
                    midlet.game = 5;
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
            // Keys 52 ('4') and 50-style up codes advance the selection. Keys 54 ('6') and down
            // codes go back. 53 ('5') selects.
            if (initMenu) {
                if ((keyCode == -1 || keyCode == -3 || keyCode == 52)) {
                    // Input is refused while the wheel is turning, so idMenu always matches the
                    // item that stops at the bottom.
                    if (!ideProkrutka) {
                        if (midlet.sound) {
                            try {
                                pik.start();
                            } catch (MediaException ex) {
                                ex.printStackTrace();
                            }
                        }
                        // idMenu wraps within 0..5. Moving forward turns the wheel by a negative
                        // angle.
                        if (idMenu < 5) {
                            idMenu++;
                        } else {
                            idMenu = 0;
                        }
                        kudaPeredvig = -(skokoRazrivGradusov / 45);
                        ideProkrutka = true;
                    }
                }
                if ((keyCode == -2 || keyCode == -4 || keyCode == 54)) {
                    if (!ideProkrutka) {
                        if (midlet.sound) {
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
                // Selection is also blocked during rotation.
                if (keyCode == -5 || keyCode == 53) {
                    if (!ideProkrutka) {
                        if (midlet.sound) {
                            try {
                                uuu.start();
                            } catch (MediaException ex) {
                                ex.printStackTrace();
                            }
                        }
                        switch (idMenu) {
                            case 0://новая игра
                                midlet.game = 2;
                                midlet.load = new Loading(midlet);
                                midlet.d.setCurrent(midlet.load);
                                break;
                            case 1: //продолжить игру
                                midlet.game = 3;
                                midlet.load = new Loading(midlet);
                                if (midlet.load.isSave()) {
                                    midlet.d.setCurrent(midlet.load);
                                }
                                break;
                            case 2://выбор уровня
                                midlet.game = 11;
                                break;
                            case 3://ещё игры--загрузка банеров
                                // The Builder receives the screen size as "WxH", for example
                                // "240x320".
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
         * Reads the whole resource as UTF-8 text. On an IOException it returns an empty string.
         */
        private String getStrBook(String path) {
            String newstrings = "";
            try {
                InputStream is = this.getClass().getResourceAsStream(path);
                byte[] buffer = new byte[is.available()];
                is.read(buffer);
                is.close();
                newstrings = new String(buffer, "UTF-8");
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            return newstrings;
        }

        /**
         * Must run before any screen that uses razmerDisplay or heightStr. The font height
         * measured here is the basis for all line spacing.
         */
        private void startInicialize(Graphics g) {
            // heightStr is taken from this large proportional font, so changing the font changes
            // every layout that depends on it.
            g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_LARGE));
            midlet.razmerDisplay = new int[2];
            midlet.razmerDisplay[0] = g.getClipWidth();
            midlet.razmerDisplay[1] = g.getClipHeight();
            midlet.heightStr = g.getFont().getHeight();
            midlet.level = null;
            midlet.brif = null;
        }
    }

}
