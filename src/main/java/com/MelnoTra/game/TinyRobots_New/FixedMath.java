/*
 * Keeps screen and layout state as shared statics, along with one shared Random, 16.16 fixed-point
 * helpers, a quarter-degree sine lookup and routines that draw a number digit by digit. renderer
 * must be set before drawDigits, drawDigitsScaled, drawDigitsFlagged or setViewMode runs, since
 * each of them calls into it. setViewMode moves the graphics origin and clip and writes cameraTop,
 * scrollY and savedScroll.
 */
package com.MelnoTra.game.TinyRobots_New;

import engine.core.Renderer;

import java.util.Random;

public final class FixedMath {
    public static int ticks = 0;
    public static boolean adsEnabled = true;
    public static int unlockedLevel = 0;
    public static Renderer renderer = null;
    public static int screenLayout = 1;
    public static int offsetX = 0;
    public static int scrollY = 0;
    public static int screenHeight = 576;
    /**
     * viewHeight copies screenHeight once, at class initialization, so later changes to
     * screenHeight do not carry over to it.
     */
    public static int viewHeight = screenHeight;
    public static int cameraTop = 0;
    public static int viewMode = 0;
    public static int savedScroll = 0;
    public static final Random random = new Random();

    // Sine of 0..90 degrees in quarter-degree steps, 16.16 fixed point.
    private static final int[] sinTable = new int[]{
        0, 285, 571, 857, 1143, 1429, 1715, 2001, 2287, 2572, 2858, 3144, 3429, 3715, 4000, 4286,
        4571, 4856, 5141, 5426, 5711, 5996, 6281, 6565, 6850, 7134, 7418, 7702, 7986, 8270,
        8554, 8837, 9120, 9403, 9686, 9969, 10252, 10534, 10816, 11098, 11380, 11661, 11942, 12224,
        12504, 12785, 13065, 13345, 13625, 13905, 14184, 14463, 14742, 15020, 15299, 15576, 15854, 16131,
        16408, 16685, 16961, 17238, 17513, 17789, 18064, 18338, 18613, 18887, 19160, 19434, 19707, 19979,
        20251, 20523, 20794, 21065, 21336, 21606, 21876, 22145, 22414, 22683, 22951, 23218, 23486, 23752,
        24019, 24284, 24550, 24815, 25079, 25343, 25606, 25869, 26132, 26394, 26655, 26916, 27177, 27437,
        27696, 27955, 28213, 28471, 28729, 28985, 29242, 29497, 29752, 30007, 30261, 30514, 30767, 31019,
        31271, 31522, 31772, 32022, 32271, 32520, 32768, 33015, 33262, 33508, 33753, 33998, 34242, 34485,
        34728, 34970, 35212, 35453, 35693, 35932, 36171, 36409, 36647, 36883, 37119, 37355, 37589, 37823,
        38056, 38289, 38521, 38752, 38982, 39211, 39440, 39668, 39895, 40122, 40347, 40572, 40797, 41020,
        41243, 41464, 41685, 41906, 42125, 42344, 42562, 42779, 42995, 43210, 43425, 43639, 43852, 44064,
        44275, 44485, 44695, 44904, 45111, 45318, 45525, 45730, 45934, 46138, 46340, 46542, 46743, 46943,
        47142, 47340, 47538, 47734, 47929, 48124, 48318, 48510, 48702, 48893, 49083, 49272, 49460, 49647,
        49833, 50019, 50203, 50386, 50569, 50750, 50930, 51110, 51288, 51466, 51642, 51818, 51993, 52166,
        52339, 52510, 52681, 52851, 53019, 53187, 53353, 53519, 53683, 53847, 54009, 54171, 54331, 54491,
        54649, 54806, 54963, 55118, 55272, 55425, 55577, 55728, 55878, 56027, 56175, 56321, 56467, 56612,
        56755, 56898, 57039, 57179, 57318, 57457, 57594, 57729, 57864, 57998, 58131, 58262, 58392, 58522,
        58650, 58777, 58903, 59028, 59151, 59274, 59395, 59515, 59635, 59753, 59870, 59985, 60100, 60213,
        60326, 60437, 60547, 60656, 60763, 60870, 60975, 61079, 61183, 61284, 61385, 61485, 61583, 61680,
        61776, 61871, 61965, 62057, 62149, 62239, 62328, 62416, 62502, 62588, 62672, 62755, 62837, 62917,
        62997, 63075, 63152, 63228, 63302, 63376, 63448, 63519, 63589, 63657, 63725, 63791, 63856, 63919,
        63982, 64043, 64103, 64162, 64220, 64276, 64331, 64385, 64438, 64490, 64540, 64589, 64637, 64683,
        64729, 64773, 64816, 64857, 64898, 64937, 64975, 65011, 65047, 65081, 65114, 65146, 65176, 65206,
        65234, 65261, 65286, 65310, 65333, 65355, 65376, 65395, 65413, 65430, 65446, 65460, 65473, 65485,
        65496, 65505, 65513, 65520, 65526, 65530, 65533, 65535, 65536
    };

    public static final int floatToFixed(float x)
    {
        // The cast truncates toward zero, so 1.5f gives 98304 and -0.00001f gives 0.
        return (int)(65536f * x);
    }

    // Draws the digits from the lowest one leftwards; with trimZeros == 1 leading zeros are skipped.
    public static int drawDigits(int[] digitImages, int value, int x, int y, int spacing, int maxDigits, int layer, int trimZeros)
    {
        int count = 0;
        int divisor = 1;
        do
        {
            // With value 305, maxDigits 5 and trimZeros 1, the digits 5, 0 and 3 are drawn and 3
            // is returned, because 305 < 1000 stops the walk; with trimZeros 0 it draws 00305 and
            // returns 5. A value of 0 still draws one zero, since the trim needs count > 0.
            if(count >= maxDigits || trimZeros == 1 && count > 0 && value < divisor)
                return count;
            // For value 305 and divisor 100 this is 305 % 1000 / 100 = 3.
            int digit = (value % (divisor * 10)) / divisor;
            renderer.getGraphics().drawImage(digitImages[digit], x, y, layer);
            divisor *= 10;
            x -= spacing;
            count++;
        } while(true);
    }

    public static int drawDigitsScaled(int[] digitImages, int value, int x, int y, int spacing, int maxDigits, int layer, int trimZeros, float scale)
    {
        int divisor = 1;
        int count = 0;
        do
        {
            if(count >= maxDigits || (trimZeros == 1 && count > 0 && value < divisor))
                break;
            int digit = (value % (divisor * 10)) / divisor;
            // Each digit is drawn through drawImageTransformed with the given scale, but x still
            // moves by the unscaled spacing argument.
            renderer.getGraphics().drawImageTransformed(digitImages[digit], x, y, layer, 0.0f, scale);
            divisor *= 10;
            x -= spacing;
            count++;
        } while(true);
        return count;
    }

    /**
     * Same digit walk as drawDigits. The alpha is applied only to sprites for which drawImage
     * returned an index other than -1.
     */
    public static int drawDigitsFlagged(int[] digitImages, int value, int x, int y, int spacing, int maxDigits, int layer, int trimZeros, short alpha)
    {
        int divisor = 1;
        int count = 0;
        int spriteIndex;
        do
        {
            if(count >= maxDigits || trimZeros == 1 && count > 0 && value < divisor)
                break;
            spriteIndex = renderer.getGraphics().drawImage(digitImages[(value % (divisor * 10)) / divisor], x, y, layer);
            if(spriteIndex != -1)
                renderer.sprites.setAlpha(spriteIndex, alpha);
            divisor *= 10;
            x -= spacing;
            count++;
        } while(true);
        return count;
    }

    public static final void setViewMode(int mode)
    {
        // Calls are ignored unless screenLayout is 1, and a repeat of the current mode does nothing. An
        // unknown mode is still stored and still refreshes the viewport.
        if(screenLayout != 1 || mode == viewMode) {
            return;
        }
        viewMode = mode;
        switch(mode)
        {
        case 0:
            // With screenHeight 576 and viewHeight 480 this centres the view: top is -48, so the
            // clip origin and cameraTop are 0 and scrollY is 0. With equal heights, top is 0,
            // cameraTop is 48 and scrollY is -48.
            int top = -(screenHeight - viewHeight) / 2;
            renderer.getGraphics().setOrigin(0, top);
            renderer.getGraphics().setClipOrigin(0, top + 48);
            cameraTop = top + 48;
            scrollY = -48 - top;
            break;
        case 1:
            renderer.getGraphics().setOrigin(0, 0);
            renderer.getGraphics().setClipOrigin(0, 48);
            // Mode 1 pins the view to the top of the screen whatever viewHeight is.
            cameraTop = 48;
            scrollY = -48;
            break;
        case 2:
            // Mode 2 aligns the view to the bottom; with viewHeight 480 and screenHeight 576,
            // bottom is -96, cameraTop is -48 and scrollY is 48.
            int bottom = viewHeight - screenHeight;
            renderer.getGraphics().setOrigin(0, bottom);
            renderer.getGraphics().setClipOrigin(0, bottom + 48);
            cameraTop = bottom + 48;
            scrollY = -(viewHeight - 480 - 48);
            break;
        default:
            break;
        }
        // The viewport is refreshed for every accepted mode, including the default branch, after
        // the origin and clip have changed.
        renderer.updateViewport();
        // savedScroll follows the new scrollY only while ads are off.
        if(!adsEnabled) {
            savedScroll = scrollY;
        }
    }

    public static final int randomInt(int bound)
    {
        // Returns 0 to bound - 1; java.util.Random throws IllegalArgumentException when bound is
        // not positive.
        return random.nextInt(bound);
    }

    public static final int intToFixed(int x)
    {
        // 3 becomes 196608; values above 32767 overflow the shift.
        return x << 0x10;
    }

    // Sine of a 16.16 fixed-point angle in degrees, as 16.16 fixed point.
    public static final int sinFixed(int angle)
    {
        // Shifting a 16.16 degree value right by 14 leaves quarter degrees, so 90 degrees
        // (5898240) gives index 360, the table's last entry, 65536.
        int index = angle >> 14;
        int result = 0;
        if(index < 0)
            index = -index;
        // Taking the index modulo 1440 wraps whole turns, since 1440 quarter degrees make 360
        // degrees.
        if(index >= 1440)
            index %= 1440;
        // Each branch mirrors the index back into 0..360: 91 to 180 degrees read 720 - index, 181
        // to 270 degrees read index - 720 negated, and 271 to 360 degrees read 1440 - index
        // negated. For angle <= 0 the sign is flipped, using sin(-a) = -sin(a). So 270 degrees
        // gives index 1080 and -65536, and -90 degrees gives index 360 and -65536.
        if(index <= 360)
            result = angle <= 0 ? -sinTable[index] : sinTable[index];
        else if(index > 360 && index <= 720)
            result = angle <= 0 ? -sinTable[720 - index] : sinTable[720 - index];
        else if(index > 720 && index <= 1080)
            result = angle <= 0 ? sinTable[index - 720] : -sinTable[index - 720];
        else if(index > 1080 && index <= 1440)
            result = angle <= 0 ? sinTable[1440 - index] : -sinTable[1440 - index];
        return result;
    }
}
