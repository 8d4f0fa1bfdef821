/*
 * Stores and reads the app's settings in one SharedPreferences file named by PREFER_NAME, with one
 * setter and getter pair per setting. The constructor saves the Context and the SharedPreferences
 * into static fields that every instance shares. It must therefore run at least once before any
 * getter or setter, and a later construction replaces the Context that all instances use. Each
 * setter reopens the file, writes one value through its own Editor and calls commit(), which
 * writes synchronously on the calling thread. Each getter reopens the file and returns a fixed
 * default when the key has never been written.
 */
package com.elrotia.numbers.wrist.hands.display.visible.clockes.always.SettingConcept;

import android.content.Context;
import android.content.SharedPreferences;

//SharedPreferences Class
public class SharedPreferenceCustom {
    /**
     * Passed as the mode to every getSharedPreferences call; 0 is the value of
     * Context.MODE_PRIVATE. It is not final, so reassigning it changes the mode for every later
     * call in this class.
     */
    public static int PRIVATE_MODE = 0;
    /**
     * Name of the preferences file that every method opens. Changing it leaves all previously
     * saved settings behind in the old file, so every getter falls back to its default.
     */
    public static final String PREFER_NAME = "BlockerPrefrences";
    /**
     * Static, so the Context from the most recently constructed instance serves all instances. It
     * stays null until the constructor has run once, and any getter or setter called before that
     * throws NullPointerException.
     */
    private static Context _context;
    private static SharedPreferences.Editor editor;
    /**
     * Public and reassigned by every getter and setter, so code outside this class that reads it
     * sees whichever instance the last call fetched.
     */
    public static SharedPreferences pref;


    /**
     * Each string here is the key actually written to the file, and it need not match the field
     * name: screen_status is stored under "u_msgcode". Changing a string orphans values saved
     * under the old key. Two settings given the same string would overwrite each other, and if
     * their types differed, a typed getter would throw ClassCastException.
     */
    public static String mode_id = "mode_id"; // For First Time
    public static String screen_status = "u_msgcode";
    public static String clock_color_value = "u_id";
    public static String babttery_status = "u_organid";
    public static String babttery_mode = "u_batt_mode";
    public static String amoled_scrren_brightness = "u_firstname";
    public static String charge_noti_status = "charging_status";
    public static String single_tap = "login";
    public static String iscalling = "ishaalarm";
    public static String islocked = "islocked";
    public static String filing_tap = "duhurtime";
    public static String clock_selected_number = "lastmsgid";
    public static String clock_memo_size = "asrtime";
    public static String clock_memo_tetx = "u_code";
    public static String clock_font_size = "totalitems";
    public static String clock_font_number = "totalsendsms";
    public static String Charg_Optios = "charg_optios";
    public static String clock_mainservice = "tddownloadsms";
    public static String noti_service = "tdsendsms";
    public static String music_control = "music_control";
    public static String side_clock = "charg_service";
    public static String picture_clock = "picture_clock";
    public static String doubble_tap = "duhuralarm";
    public static String side_clock_pos = "errorstatus";
    public static String iscallpermission = "callpermission";
    public static String battery_level = "battery_level";
    public static String memo_id = "memo_id";
    public static String image_path = "image_path";

    /**
     * Opens the shared preferences file once and fills the static fields that every other method
     * relies on.
     */
    public SharedPreferenceCustom(Context context) {
        _context = context;
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    //Text Memo Text
    public void setClock_memo_tetx(String counter) {
        // getSharedPreferences returns the same in-memory instance for the same name within a
        // process, so reopening on each call is cheap and keeps pref pointing at the current
        // Context's file.
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        // Passing null here acts as remove(), so a later getClock_memo_tetx() returns the default
        // "" again.
        editor.putString(clock_memo_tetx, counter);
        // commit() blocks until the value is on disk and returns a success flag, which is ignored
        // here.
        editor.commit();
    }

    //Get Memo Text
    public String getClock_memo_tetx() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        // Returns "" when no memo text has been saved or it was removed.
        String counter = pref.getString(clock_memo_tetx, "");
        return counter;
    }

    public void setScreen_status(boolean counter) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(screen_status, counter);
        editor.commit();
    }

    /**
     * The primitive result is boxed, so this Boolean is never null.
     */
    public Boolean getScreen_status() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        boolean counter = pref.getBoolean(screen_status, false);
        return counter;
    }


    //Guide screen
    public void setGuidefirst_time(boolean counter) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(mode_id, counter);
        editor.commit();
    }

    //Main Guide screen
    public Boolean getGuidefirst_time() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        // Defaults to true, so the first call before any save returns true; after
        // setGuidefirst_time(false) it returns false from then on.
        boolean counter = pref.getBoolean(mode_id, true);
        return counter;
    }


    //Select Color Simple Clock
    public void setClock_color_value(int counter) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(clock_color_value, counter);
        editor.commit();
    }

    //Get Clock Color For Simple Clock
    public int getClock_color_value() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        // Returns -1 until a color has been saved.
        int counter = pref.getInt(clock_color_value, -1);
        return counter;
    }

    //Babtery Status
    public void setBabttery_status(Boolean counter) {
        // The Boolean parameter is unboxed by putBoolean, so passing null throws
        // NullPointerException and nothing is written.
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(babttery_status, counter);
        editor.commit();
    }

    //Babtery Status
    public boolean getBabttery_status() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        // Unlike most flags here, this one defaults to true when unset.
        boolean counter = pref.getBoolean(babttery_status, true);
        return counter;
    }

    //Babtery Mode
    public void setBabttery_mode(Boolean counter) {
        // Same write path as the other Boolean setters; a null argument throws before anything is
        // stored.
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(babttery_mode, counter);
        editor.commit();
    }

    //Babtery Mode
    public boolean getBabttery_mode() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        // Defaults to false when unset.
        boolean counter = pref.getBoolean(babttery_mode, false);
        return counter;
    }

    //Amoled Screen brightness
    public void setAmoled_scrren_brightness(int counter) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(amoled_scrren_brightness, counter);
        editor.commit();
    }

    //Amoled Screen brightness
    public int getAmoled_scrren_brightness() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        // Defaults to 1 when no brightness has been stored.
        int counter = pref.getInt(amoled_scrren_brightness, 1);
        return counter;
    }

    //Charge Noti Status
    public void setCharge_noti_status(boolean counter) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(charge_noti_status, counter);
        editor.commit();
    }

    //Charge Noti Status
    public Boolean getCharge_noti_status() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        // Defaults to false, so charge notification stays off until explicitly set.
        boolean counter = pref.getBoolean(charge_noti_status, false);
        return counter;
    }

    //Single Tap
    public void setSingle_tap(boolean counter) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(single_tap, counter);
        editor.commit();
    }

    //Single Tap
    public boolean getSingle_tap() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        // Defaults to true when unset.
        boolean counter = pref.getBoolean(single_tap, true);
        return counter;
    }

    public void setIscalling(boolean counter) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(iscalling, counter);
        editor.commit();
    }

    public boolean getIscalling() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        // Defaults to false when unset.
        boolean counter = pref.getBoolean(iscalling, false);
        return counter;
    }

    public void setIsScreenLocked(boolean counter) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(islocked, counter);
        editor.commit();
    }

    public boolean getIsScreenLocked() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        // Defaults to true, so before any write this reports the screen as locked.
        boolean counter = pref.getBoolean(islocked, true);
        return counter;
    }

    //Clock Select Number
    public void setClock_selected_number(int counter) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        // Stored under the key held by clock_selected_number and read back by
        // getClok_selected_number.
        editor.putInt(clock_selected_number, counter);
        editor.commit();
    }

    //Clock Select Number
    public int getClok_selected_number() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        // Defaults to 0 when nothing has been selected.
        int counter = pref.getInt(clock_selected_number, 0);
        return counter;
    }

    //Filing tap
    public void setFiling_tap(boolean counter) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(filing_tap, counter);
        editor.commit();
    }

    //Filing tap
    public Boolean getFiling_tap() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        // Defaults to false when unset.
        boolean counter = pref.getBoolean(filing_tap, false);
        return counter;
    }

    //Clock Memo size
    public void setClock_memo_size(int counter) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(clock_memo_size, counter);
        editor.commit();
    }

    //Clock Memo size
    public int getClock_memo_size() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        // Defaults to 30 when no memo size has been saved.
        int counter = pref.getInt(clock_memo_size, 30);
        return counter;
    }

    public void setClock_font_number(int counter) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(clock_font_number, counter);
        editor.commit();
    }

    //Clock font
    public int getClock_font_number() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        // Defaults to 0 when no font has been chosen.
        int counter = pref.getInt(clock_font_number, 0);
        return counter;
    }

    public void setClock_font_size(int counter) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(clock_font_size, counter);
        editor.commit();
    }

    //Clock font
    public int getClock_font_size() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        // Defaults to 90 when no font size has been saved.
        int counter = pref.getInt(clock_font_size, 90);
        return counter;
    }


    //Set Charge Option Setting
    public void setCharg_Optios(int counter) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(Charg_Optios, counter);
        editor.commit();
    }

    //Get Charge Option Setting
    public int getCharg_Optios() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        // Defaults to 1 when no charge option has been saved.
        int counter = pref.getInt(Charg_Optios, 1);
        return counter;
    }

    //Set Main Service Running Status
    public void setClock_mainservice(Boolean counter) {
        // The Boolean argument is unboxed, so null throws NullPointerException here as in the
        // other Boolean setters.
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(clock_mainservice, counter);
        editor.commit();
    }

    //Get Main Service Running Status
    public Boolean getClock_mainservice() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        // Defaults to false when the status has never been written.
        boolean counter = pref.getBoolean(clock_mainservice, false);
        return counter;
    }

    //Noti Services
    public void setNoti_service(Boolean counter) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(noti_service, counter);
        editor.commit();
    }

    //Noti Services
    public Boolean getNoti_service() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        // Defaults to false when unset.
        boolean counter = pref.getBoolean(noti_service, false);
        return counter;
    }

    //Music Controle
    public void setMusic_control(Boolean counter) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(music_control, counter);
        editor.commit();
    }


    //Music Controle
    public Boolean getMusic_control() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        // Defaults to false when unset.
        boolean counter = pref.getBoolean(music_control, false);
        return counter;
    }

    //Side Clock
    public void setSideClock(Boolean counter) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        // Written under the key held in side_clock, whose string value differs from the field
        // name.
        editor.putBoolean(side_clock, counter);
        editor.commit();
    }

    //Side Clock
    public Boolean getSideClock() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        // Defaults to false when unset.
        boolean counter = pref.getBoolean(side_clock, false);
        return counter;
    }

    //Picture Clock
    public void setPictureClock(Boolean counter) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(picture_clock, counter);
        editor.commit();
    }

    //Picture Clock
    public Boolean getPictureClock() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        // Defaults to false when unset.
        boolean counter = pref.getBoolean(picture_clock, false);
        return counter;
    }

    //Doubble Tap
    public void setDoubble_tap(Boolean counter) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(doubble_tap, counter);
        editor.commit();
    }

    //Doubble Tap
    public Boolean getDoubble_tap() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        // Defaults to true, unlike most Boolean flags in this class.
        boolean counter = pref.getBoolean(doubble_tap, true);
        return counter;
    }

    //Side Clock position
    public void setSideClock_Pos(int counter) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(side_clock_pos, counter);
        editor.commit();
    }

    //Side Clock position
    public int getSideClock_Pos() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        // Defaults to 0 when no position has been stored.
        int counter = pref.getInt(side_clock_pos, 0);
        return counter;
    }

    //Memo ID
    public void setMemoenable(boolean counter) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        // Written under the key held in memo_id, even though the value is a boolean enable flag.
        editor.putBoolean(memo_id, counter);
        editor.commit();
    }


    //Memo ID
    public Boolean getMemoenable() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        // Defaults to true, so memos count as enabled until set to false.
        boolean counter = pref.getBoolean(memo_id, true);
        return counter;
    }

    public void setIsCallPermission(boolean counter) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(iscallpermission, counter);
        editor.commit();
    }


    public Boolean getIsCallPermission() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        // Defaults to false until a value is recorded.
        boolean counter = pref.getBoolean(iscallpermission, false);
        return counter;
    }


    public void setBatteryLevel(int counter) {
        pref = _context.getSharedPreferences(PREFER_NAME,
                PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(battery_level, counter);
        editor.commit();
    }

    public int getBatteryLevel() {
        pref = _context.getSharedPreferences(PREFER_NAME,
                PRIVATE_MODE);
        // Returns 50 when no level has been stored yet.
        int counter = pref.getInt(battery_level, 50);
        return counter;
    }


    //Image Path
    public void setImage_Path(String counter) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        // Passing null removes the key, so the getter falls back to "no".
        editor.putString(image_path, counter);
        editor.commit();
    }


    //Image Path
    public String getImage_Path() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        // Returns the literal "no" when no path is stored.
        String counter = pref.getString(image_path, "no");
        return counter;
    }


    // DialWallpaper
    public void setDialWallpaper(String counter) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        // The key is an inline literal rather than a field, so setter and getter must keep the
        // same spelling for the value to round-trip.
        editor.putString("DialWallpaper", counter);
        editor.commit();
    }


    // DialWallpaper
    public String getDialWallpaper() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        // Defaults to "custom_clock" when nothing has been stored.
        String counter = pref.getString("DialWallpaper", "custom_clock");
        return counter;
    }


    //HourWallpaper
    public void setHourWallpaper(String counter) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        // Inline key literal that must match the one in getHourWallpaper.
        editor.putString("HourWallpaper", counter);
        editor.commit();
    }


    //HourWallpaper
    public String getHourWallpaper() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        // Defaults to "custom_hour" when nothing has been stored.
        String counter = pref.getString("HourWallpaper", "custom_hour");
        return counter;
    }


    //MinuteWallpaper
    public void setMinuteWallpaper(String counter) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        // Inline key literal that must match the one in getMinuteWallpaper.
        editor.putString("MinuteWallpaper", counter);
        editor.commit();
    }

    //MinuteWallpaper
    public String getMinuteWallpaper() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        // Defaults to "custom_minute" when nothing has been stored.
        String counter = pref.getString("MinuteWallpaper", "custom_minute");
        return counter;
    }


    //DigiClockName
    public void setDigiClockName(String counter) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        // The stored key starts with a lowercase "d", unlike the other inline wallpaper keys; both
        // methods must use that exact spelling.
        editor.putString("digiClockName", counter);
        editor.commit();
    }


    //DigiClockName
    public String getDigiClockName() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        // Returns "no" when no digital clock name has been saved.
        String counter = pref.getString("digiClockName", "no");
        return counter;
    }


    //WallpaperDigiItem
    public void setWallpaperDigiSize(int counter) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("WallpaperDigiSize", counter);
        editor.commit();
    }


    //WallpaperDigiItem
    public int getWallpaperDigiSize() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        // Defaults to 30 when unset; this key is separate from clock_memo_size even though the
        // default is the same.
        int counter = pref.getInt("WallpaperDigiSize", 30);
        return counter;
    }


    //WallpaperDigiItem
    public void setWallpaperXPosDigi(int counter) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("WallpaperXPosDigi", counter);
        editor.commit();
    }


    //WallpaperDigiItem
    public int getWallpaperXPosDigi(int currpos) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        // The caller supplies the fallback: if nothing is saved and currpos is 120, this returns
        // 120, and once 45 has been saved it returns 45 whatever currpos is.
        int counter = pref.getInt("WallpaperXPosDigi", currpos);
        return counter;
    }


    //WallpaperDigiItem
    public void setWallpaperYPosDigi(int counter) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("WallpaperYPosDigi", counter);
        editor.commit();
    }


    //WallpaperDigiItem
    public int getWallpaperYPosDigi(int currpos) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        // Same rule as the X position: the stored value wins, otherwise currpos is returned
        // unchanged.
        int counter = pref.getInt("WallpaperYPosDigi", currpos);
        return counter;
    }

}
