/*
 * Sets up the top part of an input screen: description texts, one or several input fields, logo,
 * title and OK/cancel image buttons, all inside an Activity whose views are looked up by resource
 * name in layoutPackage. Callers first set the protected option fields, then call init, which
 * finds and stores the views and applies those options; a later call returns early because
 * headerLayout is already set. The orientation and screen-size methods only change visibility,
 * margins and sizes of the stored views, so they must run after init. Fixed resource names, log
 * tags and messages are rebuilt at run time by decodeString from the alist table.
 */
package com.melvivio.nfilter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;
import com.melvivio.nfilter.util.StringMisc;

import java.lang.reflect.Method;

/**
 * Views found by init are kept in fields so the later layout methods can reach them; the protected
 * fields are options that init and those methods read, so they must be set before the matching
 * call.
 */
public class NFilterSerialNumTopLayout {
    /**
     * Table read by decodeString, which reads count-1 entries from index offset+5 on and adds each
     * entry minus 1860 to the running character value; alist[0], alist[2] and alist[3] are also
     * used directly as numeric arguments, e.g. alist[3] is 15, so alist[3]+1 is 16.
     */
    private static final short[] alist = {83, 127, -13, 15, 1852, 1853, 1880, 1846, 1873, 1851, 1852, 1871, 1847, 1875,
            1867, 1852, 1846, 1864, 1878, 1858, 1861, 1855, 1858, 1846, 1873, 1863, 1852, 1868, 1852, 1853, 1865, 1861,
            1874, 1844, 1856, 1863, 1865, 1852, 1853, 1880, 1846, 1873, 1851, 1852, 1871, 1847, 1875, 1867, 1852, 1846,
            1873, 1863, 1852, 1868, 1844, 1870, 1864, 1848, 1866, 1858, 1852, 1853, 1880, 1846, 1873, 1851, 1852, 1871,
            1847, 1875, 1867, 1852, 1846, 1881, 1855, 1861, 1843, 1873, 1849, 1884, 1850, 1866, 1859, 1852, 1853, 1880,
            1846, 1873, 1851, 1852, 1871, 1847, 1875, 1867, 1852, 1846, 1866, 1859, 1865, 1871, 1828, 1877, 1879, 1856,
            1852, 1853, 1875, 1867, 1852, 1846, 1865, 1871, 1865, 1839, 1873, 1853, 1861, 1874, 1855, 1852, 1853, 1880,
            1846, 1873, 1851, 1852, 1871, 1847, 1875, 1867, 1852, 1846, 1873, 1863, 1852, 1868, 1852, 1853, 1880, 1846,
            1873, 1851, 1852, 1871, 1847, 1875, 1867, 1852, 1846, 1862, 1862, 1877, 1849, 1873, 1847, 1871, 1865, 1865,
            1855, 1871, 1874, 1843, 1882, 1838, 1861, 1870, 1853, 1890, 1873, 1849, 1862, 1867, 1818, 1911, 1859, 1860,
            1855, 1859, 1830, 1877, 1877, 1843, 1872, 1783, 1890, 1830, 1852, 1853, 1875, 1867, 1852, 1846, 1865, 1871,
            1865, 1839, 1879, 1851, 1858, 1861, 1872, 1852, 1853, 1872, 1854, 1880, 1834, 1879, 1857, 1868, 1836, 1880,
            1846, 1873, 1851, 1852, 1871, 1801, 1852, 1853, 1870, 1855, 1859, 1858, 1877, 1846, 1855, 1863, 1859, 1877,
            1852, 1895, 1863, 1868, 1845, 1873, 1824, 1899, 1852, 1835, 1887, 1861, 1824, 1881, 1884, 1850, 1866, 1859,
            1852, 1853, 1880, 1846, 1873, 1851, 1852, 1871, 1847, 1875, 1867, 1852, 1846, 1865, 1861, 1874, 1844, 1852,
            1853, 1875, 1867, 1852, 1846, 1864, 1878, 1858, 1861, 1855, 1858, 1846, 1866, 1859, 1865, 1871, 1862, 1847,
            1856, 1878, 1863, 1852, 1868, 1822, 1897, 1852, 1869, 1795, 1922, 1853, 1869, 1853, 1873, 1848, 1788, 1890,
            1860, 1830, 1852, 1895, 1863, 1868, 1845, 1873, 1824, 1899, 1852, 1783, 1939, 1859, 1834, 1887, 1861, 1834,
            1879, 1856, 1878, 1781, 1861, 1863, 1852, 1868, 1822, 1897, 1852, 1869, 1840, 1818, 1904, 1799, 1890, 1860,
            1830, 1863, 1852, 1868, 1822, 1897, 1852, 1869, 1840, 1819, 1903, 1799, 1890, 1860, 1830, 1878, 1858, 1861,
            1855, 1858, 1820, 1891, 1865, 1871, 1830, 1879, 1856, 1878, 1817, 1881, 1884, 1850, 1866, 1859, 1811, 1904,
            1866, 1853, 1866, 1776, 1890, 1860, 1860, 1830, 1933, 1857, 1790, 1860, 1852, 1853, 1880, 1846, 1873, 1851,
            1852, 1871, 1847, 1875, 1867, 1852, 1846, 1876, 1856, 1852, 1858, 1873, 1849, 1862, 1867, 1847, 1873, 1849,
            1884, 1850, 1866, 1859, 1852, 1895, 1863, 1868, 1845, 1873, 1829, 1878, 1873, 1851, 1852, 1871, 1847, 1843,
            1899, 1852, 1835, 1887, 1861, 1824, 1881, 1884, 1850, 1866, 1859, 1776, 1933, 1865, 1855, 1871, 1784, 1861,
            1945, 1853, 1852, 1863, 1865, 1850, 1846, 1875, 1811, 1910, 1858, 1861, 1855, 1858, 1834, 1878, 1867, 1853,
            1858, 1877, 1849, 1866, 1859, 1815, 1894, 1877, 1849, 1866, 1859, 1827, 1894, 1849, 1861, 1826, 1890, 1871,
            1860, 1850, 1859, 1862, 1868, 1785, 1933, 1870, 1777, 1929, 1879, 1845, 1870, 1861, 1867, 1858, 1859, 1869,
            1859, 1866, 1852, 1895, 1863, 1868, 1845, 1873, 1829, 1878, 1873, 1851, 1852, 1871, 1830, 1899, 1852, 1835,
            1887, 1861, 1824, 1881, 1884, 1850, 1866, 1859, 1856, 1819, 1911, 1859, 1860, 1855, 1859, 1830, 1877, 1877,
            1843, 1872, 1783, 1890, 1830, 1861, 1874, 1844, 1844, 1882, 1877, 1839, 1791, 1890, 1860, 1860, 1830, 1852,
            1895, 1863, 1868, 1845, 1873, 1829, 1878, 1873, 1851, 1852, 1871, 1836, 1887, 1861, 1824, 1881, 1884, 1850,
            1866, 1859, 1776, 1933, 1865, 1855, 1871, 1878, 1858, 1861, 1855, 1858, 1820, 1891, 1865, 1871, 1830, 1879,
            1856, 1878, 1817, 1881, 1884, 1850, 1866, 1859, 1811, 1904, 1866, 1853, 1866, 1776, 1890, 1860, 1860, 1830,
            1929, 1867, 1867, 1846, 1791, 1860, 1873, 1850, 1874, 1857, 1854, 1855, 1806, 1933, 1846, 1855, 1863, 1858,
            1875, 1790, 1883, 1891, 1865, 1871, 1828, 1877, 1879, 1856, 1852, 1853, 1880, 1846, 1873, 1851, 1852, 1871,
            1847, 1875, 1867, 1852, 1846, 1866, 1859, 1865, 1871, 1828, 1877, 1879, 1856, 1839, 1813, 1862, 1869, 1848,
            1878, 1858, 1842, 1861, 1870, 1853, 1791, 1944, 1858, 1863, 1844, 1817, 1834, 1859, 1863, 1862, 1841, 1868,
            1871, 1852, 1895, 1863, 1868, 1845, 1873, 1813, 1897, 1853, 1877, 1830, 1887, 1861, 1824, 1881, 1884, 1850,
            1866, 1859, 1776, 1933, 1865, 1855, 1871, 1878, 1858, 1861, 1855, 1858, 1820, 1891, 1865, 1871, 1830, 1879,
            1856, 1878, 1817, 1881, 1884, 1850, 1866, 1859, 1822, 1879, 1872, 1852, 1791, 1890, 1860, 1860, 1830, 1863,
            1852, 1868, 1826, 1880, 1877, 1849, 1862, 1865, 1782, 1900, 1885, 1878, 1777, 1938, 1861, 1865, 1776, 1926,
            1863, 1860, 1869, 1782, 1928, 1861, 1861, 1863, 1865, 1851, 1859, 1806, 1865, 1857, 1858, 1868, 1854, 1859,
            1852, 1853, 1880, 1846, 1873, 1851, 1852, 1871, 1847, 1875, 1867, 1852, 1846, 1864, 1858, 1873, 1849, 1862,
            1867, 1852, 1853, 1880, 1846, 1873, 1851, 1852, 1871, 1847, 1875, 1867, 1852, 1846, 1873, 1863, 1852, 1868,
            1844, 1881, 1849, 1871, 1852, 1853, 1852, 1853, 1880, 1846, 1873, 1851, 1852, 1871, 1847, 1875, 1867, 1852,
            1846, 1876, 1856, 1878, 1858, 1861, 1855, 1858, 1827, 1895, 1852, 1830, 1897, 1852, 1869, 1781, 1890, 1860,
            1830, 1859, 1865, 1871, 1828, 1877, 1879, 1856, 1824, 1877, 1877, 1843, 1872, 1783, 1890, 1830, 1852, 1853,
            1863, 1865, 1852, 1866, 1859, 1865, 1871, 1839, 1881, 1845, 1879, 1856, -1304, 1852, 1853, 1880, 1846, 1873,
            1851, 1852, 1871, 1847, 1875, 1867, 1852, 1846, 1881, 1855, 1861, 1843, 1877, 1845, 1877, 1847, 1869, 1866,
            1839, 1873, 1849, 1884, 1850, 1866, 1859, 1849, 1884, 1850, 1866, 1859, 1776, 1914, 1875, 1873, 1861, 1850,
            1866, 1859, 1782, 1886, 1860, 1852, 1853, 1864, 1878, 1858, 1861, 1855, 1858, 1846, 1873, 1863, 1852, 1868,
            1846, 1875, 1811, 1910, 1858, 1861, 1855, 1858, 1834, 1878, 1867, 1853, 1858, 1877, 1849, 1866, 1859, 1815,
            1894, 1877, 1849, 1866, 1859, 1827, 1894, 1849, 1861, 1826, 1890, 1871, 1860, 1850, 1859, 1862, 1868, 1852,
            1895, 1863, 1868, 1845, 1873, 1813, 1897, 1853, 1877, 1830, 1887, 1861, 1824, 1881, 1884, 1850, 1866, 1859,
            1776, 1933, 1865, 1855, 1871, 1776, 1933, 1865, 1866, 1845, 1873, 1848, 1855, 1862, 1862, 1852, 1853, 1880,
            1846, 1873, 1851, 1852, 1871, 1847, 1875, 1867, 1852, 1846, 1864, 1878, 1858, 1861, 1855, 1858, 1846, 1866,
            1859, 1865, 1871, 1862, 1847, 1856, 1878, -1945, 1820, 1895, 1863, 1868, 1845, 1873, 1852, 1853, 1880, 1846,
            1873, 1851, 1852, 1871, 1847, 1875, 1867, 1852, 1846, 1870, 1865, 1862, 1865, 1859, 1842, 1873, 1869, 1835,
            1873, 1849, 1884, 1850, 1866, 1859, 1852, 1853, 1880, 1846, 1873, 1851, 1852, 1871, 1847, 1875, 1867, 1852,
            1846, 1865, 1861, 1874, 1844, 1856, 1880, 1846, 1858, 1872, 1859, 1850, 1863, 1865, 1852, 1853, 1880, 1846,
            1873, 1851, 1852, 1871, 1847, 1875, 1867, 1852, 1846, 1873, 1849, 1884, 1850, 1866, 1859, 1846, 1873, 1851,
            1852, 1871, 1830, 1899, 1852, 1849, 1863, 1873, 1815, 1891, 1865, 1871, 1830, 1879, 1856, 1878, 1817, 1881,
            1884, 1850, 1866, 1859, 1822, 1879, 1872, 1852, 1791, 1890, 1860, 1860, 1830, 1852, 1853, 1875, 1867, 1852,
            1846, 1873, 1863, 1852, 1868, 1844, 1863, 1873, 1865, 1860, 1855, 1858, 1846, 1873, 1857, 1865, 1851, 1878,
            1858, 1861, 1855, 1858, 1820, 1891, 1865, 1871, 1830, 1879, 1856, 1878, 1817, 1881, 1884, 1850, 1866, 1859,
            1811, 1904, 1866, 1853, 1866, 1776, 1890, 1860, 1860, 1830, 1869, 1848, 1878, 1858, 1842, 1861, 1870, 1853,
            1791, 1930, 1855, 1871, 1867, 1846, 1817, 1834, 1863, 1852, 1868, 1822, 1897, 1852, 1869, 1840, 1817, 1905,
            1799, 1890, 1860, 1830};
    
    /**
     * Never reassigned in the shown code; it is combined with |, <<, + and - to form decodeString
     * arguments, e.g. baseIndex|0x28 is 43, baseIndex+3 is 6 and baseIndex-4 is -1.
     */
    private static int baseIndex = 3;
    /**
     * Cast from the constructor's Context; every view lookup, resource lookup and system service
     * call goes through it.
     */
    Activity activity = null;
    protected EditText _editText;
    /**
     * Package passed as the third argument to every getIdentifier call, so each resource name is
     * resolved in this package.
     */
    private String layoutPackage = "";
    protected EditText _editText2 = null;
    protected ImageButton _ok_btn = null;
    protected ImageButton _cancel_btn = null;
    protected TextView _tv_desc = null;
    /**
     * Parsed with Color.parseColor in init, which throws IllegalArgumentException for a string it
     * cannot parse; null or empty keeps the layout's color.
     */
    protected String descColor = null;
    /**
     * Applied in pixels (COMPLEX_UNIT_PX); 0 keeps the size from the layout.
     */
    protected int descSize = 0;
    protected TextView _tv_desc_second = null;
    /**
     * When non-empty, init shows a second description view with this text centred; color and size
     * follow the same rules as descColor and descSize.
     */
    protected String descSecond = null;
    protected String descSecondColor = null;
    protected int descSecondSize = 0;
    protected TextView _tv_descSecond = null;
    
    protected String title = null;
    
    private RelativeLayout rootLayout = null;
    private LinearLayout contentLayout = null;
    private LinearLayout tagLayout = null;
    private LinearLayout headerLayout = null;
    private LinearLayout bodyLayout = null;
    private LinearLayout logoLayout = null;
    private LinearLayout editLayout = null;

    /**
     * When true, init shows a second input field and an icon, and the layout methods size and
     * place both fields.
     */
    protected boolean isIDCardNum = false;
    private ImageView idCardIcon = null;

    /**
     * When true, each layout method skips its margin and size changes and only changes
     * orientation, visibility and gravity.
     */
    protected boolean isCustomDisplay = false;
    /**
     * Non-empty value zeroes the content layout's top margin and paints the root layout in init;
     * in xlargeHalfScreenOrientation any non-null value makes the root transparent instead.
     */
    protected String bgColor = null;
    /**
     * Fields split on a separator: [0] logo image name, [1] top and bottom margin of the logo
     * layout, [2] background color of another layout, [3] OK image name and [4] cancel image name.
     */
    protected String customLogoInfo = null;
    protected boolean isCustomLogoLayout = false;
    /**
     * Swaps the left and right margins given to the OK and cancel buttons in every layout method
     * that places them.
     */
    protected boolean isOkCancelChange = false;
    protected boolean isDynamicCustomLogoLayout = false;
    /**
     * Bitmap shown in the custom logo layout only when isCustomLogoLayout and
     * isDynamicCustomLogoLayout are both true and customLogoInfo is empty.
     */
    protected Bitmap nfLogo = null;

    /**
     * Filled by init with the found fields in custom or serial-number mode; init leaves it
     * unassigned in single-field mode.
     */
    protected EditText[] customEditText = null;
    
    /*
     * 입력 글자 크기
     */
    protected int editViewSize = 0;
    /**
     * Non-zero value is the pixel height layoutEditText uses for every field, replacing the height
     * each layout method passes, unless editTextParam is set.
     */
    protected int editViewHeight = 0;

    /**
     * Only a value other than Gravity.LEFT is applied, so LEFT keeps whatever gravity the layout
     * defines.
     */
    protected int gravity = Gravity.LEFT;
    protected String customEditViewLayoutName = "";
    /**
     * Number of fields in the custom layout; their names are the layout name, a separator and 0 to
     * count-1.
     */
    protected int customEditViewLayoutCount = 0;

    protected String serialNumberEditViewLayoutName = "";
    protected int serialNumberEditViewLayoutCount = 0;
    /**
     * One-based suffix per field, at least serialNumberEditViewLayoutCount entries; init subtracts
     * one, so {1, 3} finds the fields ending in 0 and 2.
     */
    protected int[] serialNumberEditViewLayoutInput = null;

    /**
     * False makes the fields not focusable with no input type; true keeps them focusable, hides
     * the soft keyboard and attaches the touch listeners.
     */
    protected boolean focusable = false;

    /**
     * Tag of the tag layout, read once in init and compared with a decoded string in the
     * small-screen methods to choose extra margin changes.
     */
    private String fixedTag = "";
    /**
     * Created on the thread that runs the constructor, so that thread needs a Looper; init posts
     * the keyboard-hiding Runnables to it.
     */
    Handler handler = new Handler();

    /**
     * Each string is split on a decoded separator; the first field is the width and the second the
     * height, empty fields are skipped and numbers are taken as dp and converted to pixels. Null
     * or empty values are filled with defaults by updateButtonParams or the xlarge methods.
     */
    protected String okButtonParam = null;                      // 확인 버튼의 가로, 세로 길이
    protected String cancelButtonParam = null;                  // 취소 버튼의 가로, 세로 길이
    /**
     * Unlike the button strings, all three fields must be present and numeric, since
     * layoutEditText parses [0], [1] and [2] without an empty check.
     */
    protected String editTextParam = null;                      // 편집 필드의 가로 세로 길이, 하단 여백

    /**
     * Compared with 160 in the xlarge methods to choose between full and halved sizes and margins.
     */
    protected int densityDpi = 0;
    /**
     * These four take effect only in init and only when customKeypadWidth is positive and the
     * screen is xlarge; width and margins are pixels.
     */
    protected int customKeypadWidth = 0;                        // 키패드 Width (xlarge 화면에서 적용)
    protected int customKeypadLeftMargin = 0;                   // 키패드 좌측 여백
    protected int customKeypadRightMargin = 0;                  // 키패드 우측 여백
    protected int customKeypadGravity = Gravity.CENTER_HORIZONTAL;     // 키패드 Gravity 배치

    /**
     * Computed once in the constructor from the screen-size bits of the configuration.
     */
    private boolean isXLargeScreen = false;

    /**
     * Used only by the xlarge full-screen methods, where one of them being true shows a side image
     * with margins instead of the default field margins.
     */
    protected boolean leftField = false;
    protected boolean rightField = false;

    /**
     * The context must be an Activity, or the cast throws ClassCastException.
     */
    public NFilterSerialNumTopLayout(Context context, String packageName) {
        this.activity = (Activity)context;
        this.layoutPackage = packageName;
        DisplayMetrics metrics = new DisplayMetrics();
        // Reads the default display's metrics just to store densityDpi.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        densityDpi = metrics.densityDpi;
        // Masking with SCREENLAYOUT_SIZE_MASK keeps only the size bits, so the test is true only
        // for the xlarge size class.
        isXLargeScreen = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }



    /**
     * Runs once: finds the views by decoded resource names, applies color, size, logo and title
     * options, and picks one of three input modes; the options must be set before the call, since
     * later changes are not applied here.
     */
    public void init() {
        // Logged before the guard, so a repeated call still writes this log line.
        NFilterLOG.i(decodeString(20,497,46), decodeString(41,152,73));
        // headerLayout is set below, so any later call leaves the earlier views and settings
        // untouched.
        if (headerLayout != null) return;

        // getIdentifier takes a name, a resource type and a package; the type string is the same
        // decoded value in every view lookup here.
        rootLayout = (RelativeLayout)activity.findViewById(activity.getResources().getIdentifier(decodeString(25,1085,78), decodeString(baseIndex|0x28,113,73), layoutPackage));
        if (bgColor != null && !bgColor.equals("")) {
            // Local variable with the same name as the field; the field itself is assigned further
            // down.
            LinearLayout contentLayout = (LinearLayout)activity.findViewById(activity.getResources().getIdentifier(decodeString(baseIndex|0x18,196,78), decodeString(baseIndex|0x28,113,73), layoutPackage));
            LinearLayout.LayoutParams contentLayoutParams = (LayoutParams) contentLayout.getLayoutParams();
            contentLayoutParams.topMargin = 0;
            contentLayout.setLayoutParams(contentLayoutParams);

            rootLayout.setBackgroundColor(Color.parseColor(bgColor));
        }

        // 키패드 너비가 지정되어 있고 xlarge 화면이면 루트 레이아웃 크기와 배치 변경
        if (customKeypadWidth > 0 && isXLargeScreen) {
            // The new params are FrameLayout params, customKeypadWidth pixels wide and as tall as
            // the parent, with the configured gravity and side margins.
            FrameLayout.LayoutParams rootLayoutParams = new FrameLayout.LayoutParams(customKeypadWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            rootLayoutParams.gravity = customKeypadGravity;
            rootLayoutParams.leftMargin = customKeypadLeftMargin;
            rootLayoutParams.rightMargin = customKeypadRightMargin;

            rootLayout.setLayoutParams(rootLayoutParams);
        }

        tagLayout = (LinearLayout)activity.findViewById(activity.getResources().getIdentifier(decodeString(baseIndex|0x14,baseIndex|0x80,78), decodeString(baseIndex|0x28,113,73), layoutPackage));
        // The tag must be a String or null, since it is cast before fixNull.
        fixedTag = StringMisc.fixNull((String) tagLayout.getTag());
        NFilterLOG.i(decodeString(18,548,46), decodeString(28,898,76) + fixedTag);

        contentLayout = (LinearLayout) activity.findViewById(activity.getResources().getIdentifier(decodeString(alist[3]-1,868,78), decodeString(baseIndex|0x28,113,73), layoutPackage));

        headerLayout = (LinearLayout)activity.findViewById(activity.getResources().getIdentifier(decodeString(21,55,78), decodeString(baseIndex|0x28,113,73), layoutPackage));

        bodyLayout = (LinearLayout)activity.findViewById(activity.getResources().getIdentifier(decodeString(alist[3]+1,baseIndex|0x404,78), decodeString(baseIndex|0x28,113,73), layoutPackage));
        editLayout = (LinearLayout)activity.findViewById(activity.getResources().getIdentifier(decodeString(alist[3]+1,alist[3]+1|0x16d,78), decodeString(baseIndex|0x28,113,73), layoutPackage));

        _tv_desc = (TextView) activity.findViewById(activity.getResources().getIdentifier(decodeString(baseIndex|0x18,baseIndex|0xf0,78), decodeString(baseIndex|0x28,113,73), layoutPackage));
        if (descColor != null && !descColor.equals("")) _tv_desc.setTextColor(Color.parseColor(descColor));

        if (descSize != 0) {
            NFilterLOG.i(decodeString(baseIndex<<2,409,46), decodeString(32,536,68)+descSize);
            _tv_desc.setTextSize(TypedValue.COMPLEX_UNIT_PX, descSize);
        }

        // Only a non-empty descSecond makes init look up the second description view; otherwise
        // _tv_desc_second stays null, which the layout methods check.
        if (descSecond != null && !descSecond.equals("")) {
            _tv_desc_second = (TextView) activity.findViewById(activity.getResources().getIdentifier(decodeString(0x14,baseIndex|0x420,78), decodeString(baseIndex|0x28,113,73), layoutPackage));

            _tv_desc_second.setText(descSecond);
            // Adding the two constants gives the same value as OR-ing them, because they have no
            // bits in common.
            _tv_desc_second.setGravity(Gravity.CENTER_HORIZONTAL + Gravity.CENTER_VERTICAL);
            _tv_desc_second.setVisibility(View.VISIBLE);

            if (descSecondColor != null && !descSecondColor.equals("")) _tv_desc_second.setTextColor(Color.parseColor(descSecondColor));

            if (descSecondSize != 0) _tv_desc_second.setTextSize(TypedValue.COMPLEX_UNIT_PX, descSecondSize);
        }

        // Always looked up, even when a custom field layout later hides it, because the layout
        // methods and the touch-listener path use it.
        _editText = (EditText) activity.findViewById(activity.getResources().getIdentifier(decodeString(baseIndex|0x14,78,78), decodeString(baseIndex|0x28,113,73), layoutPackage));

        NFilterLOG.i(decodeString(0x14,497,46), decodeString(alist[3]+1,alist[3]+1|0x2ac,0x40+baseIndex)+customEditViewLayoutName);
        NFilterLOG.i(decodeString(0x14,497,46), decodeString(alist[3],1160,0x40+baseIndex)+customEditViewLayoutCount);

        LinearLayout customEditViewLayout = null;
        // Any exception from the lookup leaves customEditViewLayout null, which sends the code to
        // single-field mode.
        try {
            customEditViewLayout = (LinearLayout) activity.findViewById(activity.getResources().getIdentifier(decodeString(alist[3]+1,996,78), decodeString(baseIndex|0x28,113,73), layoutPackage));
        } catch(Exception e) {

        }

        // Three modes: a found container with a custom layout name uses the custom fields;
        // otherwise a found container with a serial-number layout name uses the serial fields; in
        // every other case the single _editText is used. A missing container always gives
        // single-field mode, whatever the names.
        if (customEditViewLayout == null || customEditViewLayoutName == null || customEditViewLayoutName.equals("")) {
            if (customEditViewLayout == null || serialNumberEditViewLayoutName == null || serialNumberEditViewLayoutName.equals("")) {
                NFilterLOG.i(decodeString(20,497,46), decodeString(0x9,574,0x40+baseIndex));

                // In single-field mode the container may exist but is hidden so only _editText
                // shows.
                if (customEditViewLayout != null) {
                    customEditViewLayout.setVisibility(View.GONE);
                }

                _editText.setVisibility(View.VISIBLE);

                // Without focus and with TYPE_NULL the field takes no input and cannot bring up
                // the soft keyboard.
                if (focusable == false) {
                    NFilterLOG.i(decodeString(0x14,497,46), decodeString(0x1c,1189,0x46)+focusable);

                    _editText.setFocusable(false);
                    _editText.setInputType(InputType.TYPE_NULL);
                }
                else {
                    NFilterLOG.i(decodeString(0x14,497,46), decodeString(0x1d,0x28c+baseIndex,0x46)+focusable);

                    // Focusable but not clickable, so the field can show a cursor while the
                    // Runnable below hides the soft keyboard.
                    _editText.setFocusable(true);
                    _editText.setClickable(false);
                
                    // Posted at the front of the queue so the hide request runs before other
                    // pending messages on this handler.
                    handler.postAtFrontOfQueue(new Runnable(){
                        private final byte[] kList = {127, 124, 74, -87, -8, -5, -8, -2, 18, -17, 5, -18, 9, -10, 8};

                        // Builds a 12-byte service name starting at 105 and subtracting
                        // kList[index] and 3 at each step, reading only kList[4] to kList[14]; the
                        // result is cast to InputMethodManager and asked to hide the keyboard for
                        // _editText.
                        public final void run() {
                            // 소프트 키보드 숨김
                            byte[] k = kList;
                            byte[] name = new byte[12];
                            int value = 105;
                            for (int i = 0, index = 4; ; i++, index++) {
                                name[i] = (byte) value;
                                if (i == 11) break;
                                value = value - k[index] - 3;
                            }
                            // String(byte[], int) puts the given high byte above each byte, so
                            // with 0 each byte becomes one char; intern returns the pooled copy.
                            InputMethodManager imm= (InputMethodManager) activity.getSystemService(new String(name, 0).intern());
                            imm.hideSoftInputFromWindow(_editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    });

                    // Here this is the layout object, since the Runnable class has already ended;
                    // the listener gets the layout so it can reach its fields.
                    _editText.setOnTouchListener(new NFilterSerialNumTopLayoutEditTextTouchListener(this));

                    try {                   
                        // The class and the method name are decoded strings; the selection
                        // callback is installed only when a public method of that name is found.
                        Class<?> clazz= Class.forName(decodeString(22,609,65));

                        Method[] methods= clazz.getMethods();
                        Method method= null;

                        // The loop does not break, so with several matches the last one is kept;
                        // only whether one exists is used.
                        for(Method m: methods) {
                            if(m.getName().equals(decodeString(0x9,927,alist[0]))) {
                                NFilterLOG.i(decodeString(0xa,962,46), decodeString(38,759,67));
                                method= m;
                            }
                        }

                        if(method != null) {
                            NFilterLOG.i(decodeString(0x14,676,46), decodeString(baseIndex-3,baseIndex-3|0x1bf,alist[0]));


                        // onCreateActionMode returns false, so Android does not start the
                        // selection action mode and no selection menu appears for this field.
                        _editText.setCustomSelectionActionModeCallback(new ActionMode.Callback(){
                            public boolean onActionItemClicked(ActionMode mode, MenuItem item) { return false;}
                            public boolean onCreateActionMode(ActionMode mode, Menu menu) { return false;}
                            public void onDestroyActionMode(ActionMode mode) {}
                            public boolean onPrepareActionMode(ActionMode mode, Menu menu) { return false; }
                        });
                        }

                        else {
                            Log.w(decodeString(0x14,676,46), decodeString(baseIndex-3,baseIndex-3|0x1bf,alist[0]));
                        }
                    } catch(ClassNotFoundException e) {

                    }
                }

                /* Gravity */
                if (gravity != Gravity.LEFT) {
                    _editText.setGravity(gravity);
                }

                if (editViewSize != 0) {
                    // setTextSize(float) uses sp units, unlike descSize, which is applied in
                    // pixels.
                    _editText.setTextSize(editViewSize);
                }
            }
            else {
                // Serial-number mode: _editText is hidden and the container and the named serial
                // layout are shown.
                NFilterLOG.i(decodeString(0x14,497,46),   decodeString(0xa,1104,alist[0])+serialNumberEditViewLayoutName);

                _editText.setVisibility(View.GONE);
                customEditViewLayout.setVisibility(View.VISIBLE);

                LinearLayout serialNumberEditViewLayout = (LinearLayout) activity.findViewById(activity.getResources().getIdentifier(serialNumberEditViewLayoutName,  decodeString(baseIndex|0x28,113,73), layoutPackage));
                serialNumberEditViewLayout.setVisibility(View.VISIBLE);

                customEditText = new EditText[serialNumberEditViewLayoutCount];

                // Each field name is the layout name, a decoded separator and the one-based input
                // value minus one; each found field also gets a background resource looked up by a
                // decoded name.
                for (int i=0; i<serialNumberEditViewLayoutCount; i++) {
                    NFilterLOG.i(decodeString(0x14,497,46),   decodeString(0xa,1104,alist[0])+serialNumberEditViewLayoutName+decodeString(0x2c,447,0x3f)+(serialNumberEditViewLayoutInput[i]-1));

                    customEditText[i] = (EditText) activity.findViewById(activity.getResources().getIdentifier(serialNumberEditViewLayoutName+decodeString(0x2c,447,0x3f)+(serialNumberEditViewLayoutInput[i]-1), decodeString(baseIndex|0x28,113,73), layoutPackage));
                    customEditText[i].setBackgroundResource(activity.getResources().getIdentifier(decodeString(0x1e,853,78), decodeString(0x25,baseIndex|0x98,0x44), layoutPackage));
                }
            }
        }
        else {
            NFilterLOG.i(decodeString(0x14,497,46),           decodeString(baseIndex|0x8,348,baseIndex|0x40));

            _editText.setVisibility(View.GONE);
            customEditViewLayout.setVisibility(View.VISIBLE);

            LinearLayout customEditViewLayoutDetail = (LinearLayout) activity.findViewById(activity.getResources().getIdentifier(customEditViewLayoutName, decodeString(baseIndex|0x28,113,73), layoutPackage));
            customEditViewLayoutDetail.setVisibility(View.VISIBLE);

            customEditText = new EditText[customEditViewLayoutCount];

            for (int i=0; i<customEditViewLayoutCount; i++) {
                customEditText[i] = (EditText) activity.findViewById(activity.getResources().getIdentifier(customEditViewLayoutName+decodeString(0x2c,447,0x3f)+i, decodeString(baseIndex|0x28,113,73), layoutPackage));
            }
        }


        logoLayout = (LinearLayout)activity.findViewById(activity.getResources().getIdentifier(decodeString(baseIndex|0x18,114,78), decodeString(baseIndex|0x28,113,73), layoutPackage));
        // Stays null unless customLogoInfo is non-empty; the OK and cancel button blocks check it
        // before reading image names.
        String[] customLogoInfoArray = null;
        if (customLogoInfo != null && !customLogoInfo.equals("")) {
            NFilterLOG.i(decodeString(0x14,497,46),           decodeString(28,822,baseIndex|0x40)+customLogoInfo);

            // The separator here comes from a different decodeString key than the one used for the
            // button and edit-text strings.
            customLogoInfoArray = customLogoInfo.split(decodeString(0x2c,181,baseIndex<<2));
            NFilterLOG.i(decodeString(0x14,497,46), decodeString(0x1e,1205,76)+customLogoInfoArray[0]);
            NFilterLOG.i(decodeString(0x14,497,46), decodeString(0x1a,281,76)+customLogoInfoArray.length);

            ImageView logoView = (ImageView) activity.findViewById(activity.getResources().getIdentifier(decodeString(21,32,78), decodeString(baseIndex|0x28,113,73), layoutPackage));
            logoView.setVisibility(View.VISIBLE);
            // Removes the logo layout's background so only the custom image shows.
            logoLayout.setBackgroundDrawable(null);

            logoView.setImageResource(activity.getResources().getIdentifier(customLogoInfoArray[0], decodeString(0x25,baseIndex|0x98,0x44), layoutPackage));

            // With more than one field, indexes 2, 3 and 4 are read here and at the buttons, so
            // the string must split into at least five fields; String.split drops trailing empty
            // fields, so empty last fields shorten the array.
            if (customLogoInfoArray.length > 1) {
                NFilterLOG.i(decodeString(0x1a,225,46), decodeString(0x1e,320,76)+customLogoInfoArray[1]);
                NFilterLOG.i(decodeString(0x1a,225,46), decodeString(0x1e,334,76)+customLogoInfoArray[2]);

                LinearLayout customLogoLayout = logoLayout;
                LinearLayout.LayoutParams customLogoLayoutParams = (LayoutParams) customLogoLayout.getLayoutParams();

                // Both margins come from field [1]; if it is not a number, the first parse throws,
                // the error is logged and both margins keep their old values.
                try {
                    customLogoLayoutParams.topMargin = Integer.parseInt(customLogoInfoArray[1]);
                    customLogoLayoutParams.bottomMargin = Integer.parseInt(customLogoInfoArray[1]);
                } catch(NumberFormatException ex) {
                    Log.e(decodeString(0x26,1025,78), decodeString(-alist[2],728,76));
                }

                logoLayout.setLayoutParams(customLogoLayoutParams);

                // An empty color field leaves the background layout hidden; any other value must
                // be parseable by Color.parseColor.
                if (!customLogoInfoArray[2].equals("")) {
                    LinearLayout customBgLayout = (LinearLayout)activity.findViewById(activity.getResources().getIdentifier(decodeString(0x16,1138,78), decodeString(baseIndex|0x28,113,73), layoutPackage));
                    customBgLayout.setVisibility(View.VISIBLE);
                    customBgLayout.setBackgroundColor(Color.parseColor(customLogoInfoArray[2]));
                }
            }
        } else if (isCustomLogoLayout) {
            LinearLayout customLogoLayout = (LinearLayout)activity.findViewById(activity.getResources().getIdentifier(decodeString(0x14,baseIndex-4,0x4e), decodeString(baseIndex|0x28,113,73), layoutPackage));

            if (isDynamicCustomLogoLayout && nfLogo != null) {
                ImageView logo = (ImageView)activity.findViewById(activity.getResources().getIdentifier(decodeString(baseIndex|0x1c,914,78), decodeString(baseIndex|0x28,113,73), layoutPackage));
                logo.setImageBitmap(nfLogo);
            }

            customLogoLayout.setVisibility(View.VISIBLE);
            logoLayout.setVisibility(View.GONE);
        }

        // A non-empty title shows the title view and centres the logo layout's content.
        if (title != null && title.equals("") == false) {
            TextView titleTv = (TextView) activity.findViewById(activity.getResources().getIdentifier(decodeString(0x15,784,78), decodeString(baseIndex|0x28,113,73), layoutPackage));
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(title);

            logoLayout.setGravity(Gravity.CENTER);
        }

        _ok_btn = (ImageButton) activity.findViewById(activity.getResources().getIdentifier(decodeString(0x1d,baseIndex|0x324,78), decodeString(baseIndex|0x28,113,73), layoutPackage));
        // The content description is a decoded string; the last argument is the decodeString key,
        // here 0xd635.
        _ok_btn.setContentDescription(decodeString(baseIndex|0x28,1024,0xd635));
        // Custom OK artwork applies only when customLogoInfo had more than one field and field [3]
        // is non-empty.
        if (customLogoInfoArray != null && customLogoInfoArray.length > 1 && !customLogoInfoArray[3].equals("")) {
            try {
                _ok_btn.setImageResource(activity.getResources().getIdentifier(customLogoInfoArray[3], decodeString(0x25,baseIndex|0x98,0x44), layoutPackage));
            } catch (Exception ex) {
                // do Nothing
            }

            // The background resource name is the image name plus a decoded suffix; a failure in
            // either try block is ignored and leaves the layout's defaults.
            try {
                _ok_btn.setBackgroundResource(activity.getResources().getIdentifier(customLogoInfoArray[3]+decodeString(0x2a,1083,baseIndex|0x3c), decodeString(0x25,baseIndex|0x98,0x44), layoutPackage));
            } catch (Exception ex) {
                // do Nothing
            }
        }

        _cancel_btn = (ImageButton) activity.findViewById(activity.getResources().getIdentifier(decodeString(0x19,765,78), decodeString(baseIndex|0x28,113,73), layoutPackage));
        _cancel_btn.setContentDescription(decodeString(baseIndex|0x28,baseIndex|0x360,0xcdc8));
        // Same as for the OK button, using field [4] for the image and background names.
        if (customLogoInfoArray != null && customLogoInfoArray.length > 1 && !customLogoInfoArray[4].equals("")) {
            try {
                _cancel_btn.setImageResource(activity.getResources().getIdentifier(customLogoInfoArray[4], decodeString(0x25,baseIndex|0x98,0x44), layoutPackage));
            } catch (Exception ex) {
                // do Nothing
            }

            try {
                _cancel_btn.setBackgroundResource(activity.getResources().getIdentifier(customLogoInfoArray[4]+decodeString(0x2a,1083,baseIndex|0x3c), decodeString(0x25,baseIndex|0x98,0x44), layoutPackage));
            } catch (Exception ex) {
                // do Nothing
            }
        }

        // Second field follows the same gravity, size, visibility and focus rules as _editText in
        // single-field mode, but without the selection callback.
        if (isIDCardNum) {
            _editText2 = (EditText) activity.findViewById(activity.getResources().getIdentifier(decodeString(0x14,631,78), decodeString(baseIndex|0x28,113,73), layoutPackage));
            if (gravity != Gravity.LEFT) {
                _editText2.setGravity(gravity);
            }

            if (editViewSize != 0) {
                _editText2.setTextSize(editViewSize);
            }

            _editText2.setVisibility(View.VISIBLE);

            if (focusable == false) {
                _editText2.setFocusable(false);
                _editText2.setInputType(InputType.TYPE_NULL);
            }
            else{
                _editText2.setFocusable(true);
                _editText2.setClickable(false);
            
                // Reads kList[4] to kList[14], which are the negations of the entries the first
                // Runnable reads, and adds instead of subtracting, so both Runnables build the
                // same 12 bytes.
                handler.postAtFrontOfQueue(new Runnable(){
                    private final byte[] kList = {28, -76, 87, 50, 8, 5, 8, 2, -18, 17, -5, 18, -9, 10, -8};

                    public final void run() {
                        // 소프트 키보드 숨김
                        byte[] k = kList;
                        byte[] name = new byte[12];
                        int value = 105;
                        for (int i = 0, index = 4; ; i++, index++) {
                            name[i] = (byte) value;
                            if (i == 11) break;
                            value = value + k[index] - 3;
                        }
                        InputMethodManager imm= (InputMethodManager) activity.getSystemService(new String(name, 0).intern());
                        imm.hideSoftInputFromWindow(_editText2.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                });

                _editText2.setOnTouchListener(new NFilterSerialNumTopLayoutEditText2TouchListener(this));
            }

            idCardIcon = (ImageView) activity.findViewById(activity.getResources().getIdentifier(decodeString(0x20,213,78), decodeString(baseIndex|0x28,113,73), layoutPackage));
            idCardIcon.setVisibility(View.VISIBLE);
        }
        else{
            if (_editText2 != null) {
                _editText2.setVisibility(View.GONE);
            }

            if (idCardIcon != null) {
                idCardIcon.setVisibility(View.GONE);
            }
        }    
    }

    /**
     * Portrait layout for normal screens: shows the header and the second description, stacks the
     * body vertically and, unless isCustomDisplay, sizes the fields and buttons from the screen
     * width. Needs init first, since it uses the stored views.
     */
    protected void normalOrientationPortait(int screenWidthSize) {

        headerLayout.setVisibility(View.VISIBLE);

        if (_tv_desc_second != null) _tv_desc_second.setVisibility(View.VISIBLE);

        bodyLayout.setOrientation(LinearLayout.VERTICAL);

        if (isCustomDisplay == false) {
            // Width 1080 gives a top margin of 216 pixels for the edit layout.
            setEditLayoutTopMargin(screenWidthSize/5);

            if (isIDCardNum == false) {
                // The second argument is a height: width 1080 gives 720 pixels, unless
                // editViewHeight or editTextParam replaces it in layoutEditText.
                layoutEditText(_editText, (int)(screenWidthSize/1.5), 15, 40, 40);
            } else {
                layoutEditText(_editText, (int)(screenWidthSize/1.5), 15, 30, 5);
                layoutEditText(_editText2, (int)(screenWidthSize/1.5), 15, 5, 30);

                // idCardIcon is used without a null check, so init must have run with isIDCardNum
                // true.
                LinearLayout.LayoutParams idCardIconParams = (LinearLayout.LayoutParams) idCardIcon.getLayoutParams();
                idCardIconParams.topMargin = 10;
                idCardIcon.setLayoutParams(idCardIconParams);
            }

            if (isOkCancelChange) {
                layoutOkButton( 5, 80);
                layoutCancelButton(80, 5);

            } else {
                layoutOkButton( 80, 5);
                layoutCancelButton(5, 80);
            }

            // Runs after the buttons are placed, so the default sizes it fills into empty button
            // strings take effect only on the next layout call.
            updateButtonParams(screenWidthSize);
        }
    }

    /**
     * Landscape layout for normal screens: hides the header and the second description and lays
     * the body out horizontally, centred vertically.
     */
    protected void normalOrientationLandscape(){
        headerLayout.setVisibility(View.GONE);
        if (_tv_desc_second != null ) _tv_desc_second.setVisibility(View.GONE);

        bodyLayout.setOrientation(LinearLayout.HORIZONTAL);
        bodyLayout.setGravity(Gravity.CENTER_VERTICAL);

        if ( isCustomDisplay == false ) {
            LinearLayout.LayoutParams bodyLayoutParams = (LayoutParams) bodyLayout.getLayoutParams();
            bodyLayoutParams.topMargin = 15;
            bodyLayout.setLayoutParams(bodyLayoutParams);

            setEditLayoutTopMargin(0);

            if(isIDCardNum == false) {
                // A height of -1 keeps the field's current height, unless editViewHeight or
                // editTextParam replaces it.
                layoutEditText(_editText, -1, 0, 10, 0);
            }
            else{        
                layoutEditText(_editText, -1, 0, 0, 5);
                layoutEditText(_editText2, -1, 0, 5, 0);

                LinearLayout.LayoutParams idCardIconParams = (LinearLayout.LayoutParams) idCardIcon.getLayoutParams();
                idCardIconParams.topMargin = 0;
                idCardIcon.setLayoutParams(idCardIconParams);
            }

            layoutOkButton(5, 5);
            layoutCancelButton(5, 5);
        }
    }

    /**
     * Portrait layout for small screens: hides the logo, places the buttons and fills default
     * button sizes from the width.
     */
    protected void smallOrientationPortait(int screenWidth){
        logoLayout.setVisibility(View.GONE);
        if (_tv_desc_second != null ) _tv_desc_second.setGravity(Gravity.NO_GRAVITY);
        if (isCustomDisplay == false ) {
            if(isOkCancelChange) {
                layoutOkButton(5, 40);
                layoutCancelButton(40, 5);
            } else {
                layoutOkButton(40, 5);
                layoutCancelButton(5, 40);
            }

            updateButtonParams(screenWidth);

            // The extra field margins apply only when the tag layout's tag matches a decoded
            // string.
            if(fixedTag.equals(decodeString(38,baseIndex|0x1e8,(baseIndex|0x1e8)&0x56))){
                LinearLayout.LayoutParams _editTextParams= (LayoutParams) _editText.getLayoutParams();
                _editTextParams.topMargin= 5;
                _editText.setLayoutParams(_editTextParams);

                LinearLayout.LayoutParams editLayoutParams = (LayoutParams) editLayout.getLayoutParams();
                editLayoutParams.topMargin = 5;
                editLayout.setLayoutParams(editLayoutParams);

                // Replaces the top margin of 5 set just above, so the edit layout ends with
                // screenWidth/5.
                setEditLayoutTopMargin(screenWidth/5);

                if(isIDCardNum == false) {
                    layoutEditText(_editText, (int)(screenWidth/1.5), 15, 40, 40);
                }
                else {            
                    layoutEditText(_editText, (int)(screenWidth/1.5), 15, 30, 5);
                    layoutEditText(_editText2, (int)(screenWidth/1.5), 15, 5, 30);

                    LinearLayout.LayoutParams idCardIconParams = (LinearLayout.LayoutParams) idCardIcon.getLayoutParams();
                    idCardIconParams.topMargin = 10;
                    idCardIcon.setLayoutParams(idCardIconParams);
                }
            }        
        }
    }

    /**
     * Landscape layout for small screens: only moves the body down by 2 pixels, and only when the
     * tag matches the same decoded string.
     */
    protected void smallOrientationLandscape(){
        if (_tv_desc_second != null ) _tv_desc_second.setGravity(8);
        if (isCustomDisplay == false ) {         
            if(fixedTag.equals(decodeString(38,baseIndex|0x1e8,(baseIndex|0x1e8)&0x56))){
                LinearLayout.LayoutParams _bodyParams= (LayoutParams) bodyLayout.getLayoutParams();
                _bodyParams.topMargin= 2;
                bodyLayout.setLayoutParams(_bodyParams);
            }    
        }
    }

    /**
     * Landscape layout for full-screen xlarge displays: fixes the logo height, then gives the
     * fields large side margins, or shows a side image when leftField or rightField is set.
     */
    protected void xlargeFullScreenOrientationLandscape(int screenWidth){

        if (_tv_desc_second != null) _tv_desc_second.setGravity(8);

        if (isCustomDisplay == false ) {
            setLogoLayoutHeight();

            if (leftField) {
                // leftField wins when both flags are true, because it is tested first.
                setImageMargins(decodeString(30,baseIndex|0x60,78), 500, 1);
                // The height is 0.7 of the width, e.g. 2560 gives 1792 pixels, before
                // layoutEditText's overrides.
                layoutEditText(_editText, (int)(screenWidth*0.7), 0, 40, 500);
            } else if (rightField) {
                setImageMargins(decodeString(0x1d,181,78), 1, 500);
                layoutEditText(_editText, (int)(screenWidth*0.7), 0, 500, 40);
            } else if (isIDCardNum == false) {
                layoutEditText(_editText, (int)(screenWidth*0.7), 0, 200, 200);
            } else {            
                layoutEditText(_editText, (int)(screenWidth*0.7), 0, 200, 10);
                layoutEditText(_editText2, (int)(screenWidth*0.7), 0, 10, 200);

                LinearLayout.LayoutParams idCardIconParams = (LinearLayout.LayoutParams) idCardIcon.getLayoutParams();
                idCardIconParams.topMargin = 0;
                idCardIcon.setLayoutParams(idCardIconParams);
            }

            // _tv_desc is used without a null check, so init must have found it.
            LinearLayout.LayoutParams descParams = (LayoutParams) _tv_desc.getLayoutParams();
            descParams.topMargin = 25;
            descParams.bottomMargin = 25;
            _tv_desc.setLayoutParams(descParams);

            if (isOkCancelChange) {
                layoutOkButton(10, 300);
                layoutCancelButton(300, 10);
            } else {
                layoutOkButton(300, 10);
                layoutCancelButton(10, 300);
            }
        }
    }

    /**
     * Portrait layout for full-screen xlarge displays; above 160 dpi it also enlarges the
     * description text, doubles the edit layout margin and fills default button sizes from their
     * measured sizes.
     */
    protected void xlargeFullScreenOrientationPortait(int screenWidth){
        if (_tv_desc_second != null) _tv_desc_second.setGravity(Gravity.NO_GRAVITY);

        if (isCustomDisplay == false ) {
            setLogoLayoutHeight();

            if (leftField || rightField) {
                // The image's left margin is 150 at 160 dpi and 300 otherwise; either side flag
                // shows the same image.
                setImageMargins(decodeString(baseIndex|0x14,260,78), densityDpi == 160 ? 150 : 300, 20);
                layoutEditText(_editText, -1, 0, 30, 290);
            } else if (isIDCardNum == false) {
                layoutEditText(_editText, (int)(screenWidth*0.4), 0, 100, 100);
            } else {      
                layoutEditText(_editText, (int)(screenWidth*0.4), 0, 100, 10);
                layoutEditText(_editText2, (int)(screenWidth*0.4), 0, 10, 100);

                LinearLayout.LayoutParams idCardIconParams = (LinearLayout.LayoutParams) idCardIcon.getLayoutParams();
                idCardIconParams.topMargin = 0;
                idCardIcon.setLayoutParams(idCardIconParams);
            }

            LinearLayout.LayoutParams descParams = (LayoutParams) _tv_desc.getLayoutParams();
            descParams.topMargin = 50;
            descParams.bottomMargin = 50;
            _tv_desc.setLayoutParams(descParams);

            if (densityDpi != 160) {
                // getTextSize returns pixels, so a 20-pixel description becomes 30 pixels.
                _tv_desc.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(_tv_desc.getTextSize() * 1.5));
                // Doubles the current value, so calling this method again doubles the margin
                // again.
                setEditLayoutTopMargin(((LayoutParams) editLayout.getLayoutParams()).topMargin * 2);

                // measure(0, 0) passes UNSPECIFIED specs, so each button reports its own preferred
                // size.
                _ok_btn.measure(0, 0);
                _cancel_btn.measure(0, 0);

                // Only empty strings are filled: width, separator, half the height, e.g. a 200 by
                // 120 button gives 200, separator, 60.
                if (okButtonParam == null || okButtonParam.equals(""))
                    okButtonParam = _ok_btn.getMeasuredWidth() + decodeString(0x2c,181,baseIndex+3) + (_ok_btn.getMeasuredHeight() / 2);
                if (cancelButtonParam == null || cancelButtonParam.equals(""))
                    cancelButtonParam = _cancel_btn.getMeasuredWidth() + decodeString(0x2c,181,baseIndex+3) + (_cancel_btn.getMeasuredHeight() / 2);
            }

            if (isOkCancelChange) {
                layoutOkButton(10, 100);
                layoutCancelButton(100, 10);
            } else {
                layoutOkButton(100, 10);
                layoutCancelButton(10, 100);
            }
        }
    }

    /**
     * Half-screen layout for xlarge displays: tightens margins, derives button heights from the
     * measured field, then after layout pins the content layout by a top margin and shows it; the
     * header, root, logo and body changes below run even when isCustomDisplay is set.
     */
    protected void xlargeHalfScreenOrientation(final String screenOrientation, final int screenHeight, final int screenStatusHeight) {
        if (_tv_desc_second != null ) _tv_desc_second.setGravity(8);

        if (isCustomDisplay == false) {
            LinearLayout.LayoutParams descParams = (LayoutParams) _tv_desc.getLayoutParams();
            descParams.topMargin = 0;
            descParams.bottomMargin = 10;
            _tv_desc.setLayoutParams(descParams);

            LinearLayout.LayoutParams _editTextParams = (LayoutParams) _editText.getLayoutParams();
            _editTextParams.topMargin = 10;
            // Compares the orientation argument with a decoded string; a match gives a 20-pixel
            // bottom margin, anything else 10.
            _editTextParams.bottomMargin = screenOrientation.equals(decodeString(0x26,670,80)) ? 20 : 10;
            _editTextParams.weight = 1;
            _editText.setLayoutParams(_editTextParams);

            LinearLayout.LayoutParams editLayoutParams = (LayoutParams) editLayout.getLayoutParams();
            editLayoutParams.topMargin = 10;
            editLayoutParams.bottomMargin = screenOrientation.equals(decodeString(0x26,670,80))  ? 20 : 10;
            // Weights 1 for the field and 2 for the edit layout split the spare space in their
            // parent LinearLayouts.
            editLayoutParams.weight = 2;
            editLayout.setLayoutParams(editLayoutParams);

            _editText.measure(0, 0);

            // The string starts with the separator, so the width field is empty and only the
            // height is set: the full measured field height at 160 dpi, half of it otherwise.
            if (okButtonParam == null || okButtonParam.equals("")) {
                okButtonParam = decodeString(0x2c,181,baseIndex+3);
                okButtonParam += (densityDpi == 160 ? _editText.getMeasuredHeight() : (_editText.getMeasuredHeight() / 2));
            }

            if (cancelButtonParam == null || cancelButtonParam.equals("")) {
                cancelButtonParam = decodeString(0x2c,181,baseIndex+3);
                cancelButtonParam += (densityDpi == 160 ? _editText.getMeasuredHeight() : (_editText.getMeasuredHeight() / 2));
            }

            layoutOkButton(10, 10);
            layoutCancelButton(10, 10);

            // Posted so it runs after layout, when contentLayout.getHeight returns its real
            // height.
            contentLayout.post(new Runnable() {
                public final void run() {
                    contentLayout.postInvalidate();
                    rootLayout.postInvalidate();

                    RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                    // Puts the content's bottom at the given height less the status bar, e.g. 1200
                    // minus 50 minus 400 gives a top margin of 750.
                    contentParams.topMargin = screenStatusHeight - NFilterUtils.getStatusBarHeight(activity) - contentLayout.getHeight();

                    contentLayout.setLayoutParams(contentParams);

                    contentLayout.setVisibility(View.VISIBLE);
                    tagLayout.setVisibility(View.VISIBLE);
                }
            });
        }

        // The header background is a resource looked up by a decoded name and type.
        headerLayout.setBackgroundResource(activity.getResources().getIdentifier(decodeString(baseIndex|0x20,baseIndex|0x14,78), decodeString(0x25,baseIndex|0x98,0x44), layoutPackage));
        if (bgColor != null) {
            rootLayout.setBackgroundColor(Color.TRANSPARENT);
        }

        logoLayout.setVisibility(View.GONE);
        bodyLayout.setOrientation(LinearLayout.HORIZONTAL);

        bodyLayout.setBackgroundColor(Color.WHITE);
    }

    /**
     * -1 keeps the current top margin; any other value is used in pixels.
     */
    private void setEditLayoutTopMargin(int topMargin) {
        LinearLayout.LayoutParams layoutParams = (LayoutParams) editLayout.getLayoutParams();
        layoutParams.topMargin = topMargin == -1 ? layoutParams.topMargin : topMargin;
        editLayout.setLayoutParams(layoutParams);
    }

    /**
     * Skipped for the custom logo layout; otherwise the default logo layout gets a fixed height of
     * 65 pixels.
     */
    private void setLogoLayoutHeight() {
        if (isCustomLogoLayout) return;

        LinearLayout.LayoutParams logoParams = (LayoutParams) logoLayout.getLayoutParams();
        logoParams.height = 65;
        logoLayout.setLayoutParams(logoParams);
    }

    /**
     * For each margin, -1 keeps the current value; height is chosen in this order: editTextParam,
     * then a non-zero editViewHeight, then the argument, where -1 keeps the current height.
     */
    private void layoutEditText(EditText editText, int height, int topMargin, int leftMargin, int rightMargin) {
        LinearLayout.LayoutParams layoutParams = (LayoutParams) editText.getLayoutParams();
        layoutParams.topMargin = topMargin == -1 ? layoutParams.topMargin : topMargin;
        layoutParams.leftMargin = leftMargin == -1 ? layoutParams.leftMargin : leftMargin;
        layoutParams.rightMargin = rightMargin == -1 ? layoutParams.rightMargin : rightMargin;

        // When set, editTextParam replaces width, height and bottom margin, and the height
        // argument is not used.
        if (editTextParam != null) {
            NFilterLOG.i(decodeString(20,497,46), decodeString(0x1d,838,69)+editTextParam);
            String[] editTextParamInfo = editTextParam.split(decodeString(0x2c,181,baseIndex+3));

            // Each field is parsed as dp and converted to pixels; a missing or non-numeric field
            // throws.
            if (editTextParamInfo[0] != null)
                layoutParams.width = (int)NFilterUtils.convertDpToPixel(Integer.parseInt(editTextParamInfo[0]), activity.getApplicationContext());
            if (editTextParamInfo[1] != null)
                layoutParams.height = (int)NFilterUtils.convertDpToPixel(Integer.parseInt(editTextParamInfo[1]), activity.getApplicationContext());
            if (editTextParamInfo[2] != null)
                layoutParams.bottomMargin = (int)NFilterUtils.convertDpToPixel(Integer.parseInt(editTextParamInfo[2]), activity.getApplicationContext());
        }
        else {
            if (editViewHeight != 0) height = editViewHeight;
            else if (height == -1) height = layoutParams.height;
            layoutParams.height = height;
        }

        editText.setLayoutParams(layoutParams);
    }

    /**
     * Margins always come from the arguments; width and height change only for non-empty numeric
     * fields of okButtonParam.
     */
    private void layoutOkButton(int leftMargin, int rightMargin) {
        LinearLayout.LayoutParams layoutParams = (LayoutParams) _ok_btn.getLayoutParams();
        layoutParams.leftMargin = leftMargin;
        layoutParams.rightMargin = rightMargin;

        if (okButtonParam != null) {
             NFilterLOG.i(decodeString(20,497,46), decodeString(0x1d,521,baseIndex|0x4c)+okButtonParam);
            String[] okButtonParamInfo = okButtonParam.split(decodeString(0x2c,181,baseIndex+3));

            // An empty first field, as built by updateButtonParams, leaves the width unchanged and
            // sets only the height.
            if (okButtonParamInfo[0] != null && !okButtonParamInfo[0].equals(""))
                layoutParams.width = (int) NFilterUtils.convertDpToPixel(Integer.parseInt(okButtonParamInfo[0]), activity.getApplicationContext());
            if (okButtonParamInfo[1] != null && !okButtonParamInfo[1].equals(""))
                layoutParams.height = (int) NFilterUtils.convertDpToPixel(Integer.parseInt(okButtonParamInfo[1]), activity.getApplicationContext());
        }

        _ok_btn.setLayoutParams(layoutParams);
    }

    /**
     * Same rules as layoutOkButton, applied to the cancel button with cancelButtonParam.
     */
    private void layoutCancelButton(int leftMargin, int rightMargin) {
        LinearLayout.LayoutParams layoutParams = (LayoutParams) _cancel_btn.getLayoutParams();
        layoutParams.leftMargin = leftMargin;
        layoutParams.rightMargin = rightMargin;

        if (cancelButtonParam != null) {
            NFilterLOG.i(decodeString(20,497,46), decodeString(0x19,162,baseIndex|0x20)+cancelButtonParam);
            String[] cancelButtonParamInfo = cancelButtonParam.split(decodeString(0x2c,181,baseIndex+3));

            if (cancelButtonParamInfo[0] != null && !cancelButtonParamInfo[0].equals(""))
                layoutParams.width = (int) NFilterUtils.convertDpToPixel(Integer.parseInt(cancelButtonParamInfo[0]), activity.getApplicationContext());
            if (cancelButtonParamInfo[1] != null && !cancelButtonParamInfo[1].equals(""))
                layoutParams.height = (int) NFilterUtils.convertDpToPixel(Integer.parseInt(cancelButtonParamInfo[1]), activity.getApplicationContext());
        }

        _cancel_btn.setLayoutParams(layoutParams);
    }

    /**
     * Changes margins on the found image's existing params object and shows the image; if no view
     * has that name, it only logs.
     */
    private void setImageMargins(String imageId, int leftMargin, int rightMargin) {
        ImageView imageView = (ImageView) activity.findViewById(activity.getResources().getIdentifier(imageId, decodeString(baseIndex|0x28,113,73), layoutPackage));

        if (imageView != null) {
            LinearLayout.LayoutParams imageViewParams = (LayoutParams) imageView.getLayoutParams();
            imageViewParams.leftMargin = leftMargin == -1 ? imageViewParams.leftMargin : leftMargin;
            imageViewParams.rightMargin = rightMargin == -1 ? imageViewParams.rightMargin : rightMargin;
            imageView.setVisibility(View.VISIBLE);
        } else {
            NFilterLOG.i(decodeString(baseIndex|0x14,baseIndex|0x128,46), imageId+decodeString(0x26,441,baseIndex-3));
        }
    }

    /**
     * Fills only null or empty button strings, using the separator then two thirds of the width in
     * dp, so only the height field is set.
     */
    private void updateButtonParams(int screenWidth) {
        if (okButtonParam == null || okButtonParam.equals("")) {
            int okButtonWidth = (int)(screenWidth/1.5);
            okButtonParam = decodeString(0x2c,181,baseIndex+3) + (int)NFilterUtils.convertPixelsToDp(okButtonWidth, activity.getApplicationContext());
        }

        if (cancelButtonParam == null || cancelButtonParam.equals("")) {
            int cancelButtonWidth = (int)(screenWidth/1.5);
            cancelButtonParam = decodeString(0x2c,181,baseIndex+3) + (int)NFilterUtils.convertPixelsToDp(cancelButtonWidth, activity.getApplicationContext());
        }
    }
    
    // alist 에서 문자열 복원
    private static String decodeString(int length, int offset, int key){
        // A length of 44 gives count 1, so only the first character, taken from key, is built and
        // the table is not read; smaller lengths give longer strings.
        int count = 45 - length;
        char[] buf = new char[count];
        int value = key + 32;
        int index = offset + 4;
        int i = 0;

        while (true) {
            index++;
            buf[i] = (char) value;
            if (++i == count) {
                return new String(buf).intern();
            }
            // Each later character is the previous one plus alist[index] minus 1860, with index
            // starting at offset+5.
            value = value + alist[index] - 1860;
        }
    }
}
