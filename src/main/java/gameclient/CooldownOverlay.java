/*
 * Renders a circular progress dial and its text lines into the buffer graphics from OverlayBase,
 * and lets mouse clicks switch colour palettes. draw() sets the dial's origin and size once from
 * the hub's width and height, but only outside alt mode. drawProgress() and drawComplete() read
 * those fields through paintDial(), so draw() must have set them first. The shared colorSet index
 * picks one row of the static palettes table. Text labels come from the static strings table built
 * in the static initializer.
 */
package gameclient;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.geom.Arc2D;
import java.awt.geom.Ellipse2D;
import java.text.DecimalFormat;

public final class CooldownOverlay extends OverlayBase {

    /**
     * Top-left corner of the dial's bounding box; draw() sets it once and never recomputes it, so
     * later changes to the hub's size do not move the dial.
     */
    private Point origin;
    /**
     * Half the dial's width and height, since paintDial draws the ellipse at twice these values.
     */
    private Dimension size;
    /**
     * Row index into palettes; onMouseClick keeps it between 0 and palettes.length - 1.
     */
    private int colorSet;
    private static final Color[][] palettes;
    private static final DecimalFormat percentFormat;
    private static final String[] strings;

    /**
     * XORs each character with one of five constants, chosen by its position modulo 5, so applying
     * it twice gives back the input; the result is interned.
     */
    private static String stringDecrypt(String var) {
        char[] strArr = var.toCharArray();
        int stringLength = strArr.length;
        for (int index = 0; stringLength > index; index++) {
            switch (index % 5) {
                case 0: {
                    strArr[index] = (char) (strArr[index] ^ 93);
                    break;
                }
                case 1: {
                    strArr[index] = (char) (strArr[index] ^ 31);
                    break;
                }
                case 2: {
                    strArr[index] = (char) (strArr[index] ^ 79);
                    break;
                }
                case 3: {
                    strArr[index] = (char) (strArr[index] ^ 71);
                    break;
                }
                default: {
                    strArr[index] = (char) (strArr[index] ^ 56);
                    break;
                }
            }
        }
        return new String(strArr).intern();
    }

    @Override
    public void draw() {
        // Read once so the whole frame uses one value even if the shared flag changes during the
        // call.
        boolean altMode = OverlayBase.altMode;
        if (ClientHub.getInstance() == null) {
            return;
        }
        int w = 180;
        int h = 180;
        if (!altMode) {
            if (size == null) {
                size = new Dimension(w, h);
            }
            if (origin == null) {
                // With a hub of 800 by 600 this gives x = 400 - 180 + 5 = 225 and y = 300 - 180 +
                // 25 = 145; the dial is 360 wide, so its centre sits at x 405.
                int x = ClientHub.getInstance().width / 2 - w + 5;
                int y = ClientHub.getInstance().height / 2 - h + 25;
                origin = new Point(x, y);
            }
        }
        Graphics2D g = getBufferGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB);
    }

    @Override
    public void drawProgress(int progress, String name, boolean showProgressText) {
        boolean altMode = OverlayBase.altMode;
        Graphics2D g = getBufferGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        paintDial(g, progress);

        // A new Font is built on every frame; strings[1] is the family name for both text sizes.
        Font nameFont = new Font(strings[1], Font.BOLD, 16);
        FontMetrics nameFontMetrics = ClientHub.getInstance().getCanvas().getFontMetrics(nameFont);
        String nameString = strings[8] + name + strings[7] + progress + "";
        int fontHeight = nameFontMetrics.getHeight();
        // Puts the name line one font height above the bottom of the size box, plus 5; with origin
        // y 145, height 180 and a font height of 19 it lands at 311.
        int nameY = (int) (origin.getY() + size.getHeight()) - fontHeight + 5;
        drawText(g, nameString, nameFont, Color.white, ClientContext2.getScreen().width, nameY);

        Font cooldownTimerFont = new Font(strings[1], Font.PLAIN, 13);
        FontMetrics cooldownTimerFontMetrics = ClientHub.getInstance().getCanvas().getFontMetrics(cooldownTimerFont);
        // current is divided by 1E06 as a double and passed through percentFormat, while max uses
        // integer division, so a max of 2,500,000 shows as 2.
        String cooldownTimerString = strings[4] + percentFormat.format(CooldownTimer.current / 1E06) + strings[10]
                + CooldownTimer.max / 1000000L + strings[6];
        String statusString;
        // In alt mode the timer text is drawn once, as the status line just below the name;
        // otherwise it gets its own line two font heights down and a time-left line follows it.
        if (altMode) {
            statusString = cooldownTimerString;
        } else {
            nameY += (fontHeight * 2);
            drawText(g, cooldownTimerString, cooldownTimerFont, Color.white, ClientContext2.getScreen().width, nameY);
            // A result of -1 selects the fixed label strings[5] in place of a number.
            if (getTimeLeft() == -1) {
                statusString = strings[5];
            } else {
                statusString = strings[3] + getTimeLeft() + strings[9];
            }
        }
        nameY += cooldownTimerFontMetrics.getHeight() + 2;
        Color progressColor = Color.white;
        drawText(g, statusString, cooldownTimerFont, progressColor, ClientContext2.getScreen().width, nameY);
        drawDecorations(g, progressColor, progressColor);
        drawBorder(g, progressColor);
        finishFrame(g);
        // Flips the shared Settings.blink flag once per progress frame, and only in alt mode.
        if (altMode) {
            Settings.blink = !Settings.blink;
        }
    }

    @Override
    public void onMouseClick(int x, int y, int button) {
        // In alt mode any button picks a palette directly: with the 8 palette rows, button 1 gives
        // (1 + 3) % 8 = 4.
        if (OverlayBase.altMode) {
            this.colorSet = (button + 3) % palettes.length;
            return;
        }
        if (button == MouseEvent.BUTTON3) {
            this.colorSet = 0;
            return;
        }
        if (button != MouseEvent.BUTTON1) {
            return;
        }
        // The left button steps to the next palette and wraps from the last row, 7, back to 0.
        this.colorSet++;
        if (this.colorSet >= palettes.length) {
            this.colorSet = 0;
        }
    }

    @Override
    public void drawComplete() {
        Graphics2D g = getBufferGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        // A full 100 percent sweep; the name line below sits 5 pixels lower than in drawProgress
        // because of the + 10.
        paintDial(g, 100);

        Font nameFont = new Font(strings[1], Font.BOLD, 16);
        FontMetrics nameFontMetrics = ClientHub.getInstance().getCanvas().getFontMetrics(nameFont);
        String nameString = strings[2];
        int fontHeight = nameFontMetrics.getHeight();
        int nameY = (int) (origin.getY() + size.getHeight()) - fontHeight + 10;
        drawText(g, nameString, nameFont, Color.white, ClientContext2.getScreen().width, nameY);

        Font cooldownTimerFont = new Font(strings[1], Font.PLAIN, 13);
        ClientHub.getInstance().getCanvas().getFontMetrics(cooldownTimerFont);
        String cooldownTimerString = strings[0];
        nameY += (fontHeight * 2);
        Color progressColor = Color.white;
        drawText(g, cooldownTimerString, cooldownTimerFont, progressColor, ClientContext2.getScreen().width, nameY);

        finishFrame(g);
    }

    /**
     * Fills the screen with the palette's vertical gradient. Draws the ring as an ellipse in the
     * ring colour, then refills its interior, inset by ringWidth on each side, with the background
     * gradient.
     */
    private void paintDial(Graphics2D g, int progress) {
        Color backGradientFirst = palettes[colorSet][0];
        Color backGradientSecond = palettes[colorSet][1];
        // One and a half screen heights minus 150; for a 600 high screen this is 750, so the
        // gradient is still short of its end colour at the bottom edge.
        int gradientHeight = (ClientContext2.getScreen().height) + ((ClientContext2.getScreen().height) / 2) - 150;
        GradientPaint backgroundGradient = new GradientPaint(0, 0, backGradientFirst, 0, gradientHeight, backGradientSecond);
        g.setPaint(backgroundGradient);
        g.fillRect(0, 0, ClientContext2.getScreen().width + 5, ClientContext2.getScreen().height + 25);

        Color circleColor = palettes[colorSet][2];

        int ringWidth = 30;
        g.setPaint(new GradientPaint(0, 0, circleColor, 0, 10, circleColor.darker()));
        g.fill(new Ellipse2D.Double(origin.getX(), origin.getY(), 2 * size.getWidth(), 2 * size.getHeight()));

        g.setPaint(backgroundGradient);
        g.fill(new Ellipse2D.Double(origin.getX() + ringWidth, origin.getY() + ringWidth, 2 * size.getWidth() - ringWidth * 2, 2 * size.getHeight() - ringWidth * 2));

        // Integer arithmetic truncates: 25 gives 90 degrees and 33 gives 11880 / 100 = 118.
        int degrees = progress * 360 / 100;
        // A pie slice starting at 90 degrees, the top, sweeping counter-clockwise; it is 4 pixels
        // larger than the ring on every side and painted with the background, so it hides the part
        // of the ring that is already done.
        Arc2D arc = new Arc2D.Double(origin.getX() - 4, origin.getY() - 4, size.getWidth() * 2 + 8, size.getHeight() * 2 + 8, 90, degrees, Arc2D.PIE);
        g.setStroke(new BasicStroke(8));
        g.setPaint(backgroundGradient);
        g.fill(arc);
    }

    static {
        strings = new String[]{stringDecrypt(""), stringDecrypt(""), stringDecrypt(""), stringDecrypt(""), stringDecrypt(""), stringDecrypt(""), stringDecrypt(""), stringDecrypt(""), stringDecrypt(""), stringDecrypt(""), stringDecrypt(""), stringDecrypt("")};
        // Each row holds the gradient top colour, the gradient bottom colour and the ring colour,
        // in that order.
        palettes = new Color[][]{{Color.black, Color.gray, Color.white}, {Color.red, Color.black, new Color(0, 0, 0, 175)}, {new Color(15, 95, 125), new Color(27, 189, 117), new Color(28, 121, 74)}, {new Color(67, 228, 241), new Color(154, 74, 181), new Color(174, 74, 181)}, {new Color(71, 96, 141), Color.black, new Color(156, 147, 200)}, {new Color(255, 113, 28), Color.black, new Color(255, 200, 34)}, {new Color(30, 151, 0), new Color(0, 30, 0), new Color(105, 249, 0)}, {new Color(255, 83, 169), new Color(136, 0, 68), new Color(118, 1, 135)}};
        // Has to follow the strings assignment, because the pattern is read from strings[11].
        percentFormat = new DecimalFormat(strings[11]);
    }
}
