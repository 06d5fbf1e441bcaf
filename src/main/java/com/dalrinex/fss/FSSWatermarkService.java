/*
 * Builds full-screen watermark overlays from an FSSWatermarkPolicy and shows one of them through
 * the WindowManager. update stores the policy and inflates two views, one sized for landscape and
 * one for portrait. makeWatermark fills each view with the policy's text and image items, putting
 * every item in one of nine grid slots of the layout. showWatermark adds the view for the given
 * orientation, changeWatermark removes and re-adds it when the orientation turns, and
 * hideWatermark removes it; all three work from isShowWatermark and shownWatermark. update must
 * run before showWatermark or updateWatermark, since both read what it sets.
 */
package com.dalrinex.fss;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;

/**
 * Keeps one prebuilt overlay per orientation. isShowWatermark tracks whether one has been added to
 * the window manager, and shownWatermark is the one added.
 */
class FSSWatermarkService implements FSSWatermarkProtocolInputs, FSSWatermarkProtocolOutputs {
    /**
     * Set only by update; makeWatermark reads its items and user info, and showWatermark reads its
     * item list.
     */
    private FSSWatermarkPolicy policy;
    /**
     * Prebuilt views: the landscape one is laid out with the long display side as width and the
     * portrait one with the short side, whatever the display's orientation when they were built.
     */
    private View landscapeWatermark;
    private View portraitWatermark;
    private View shownWatermark;
    private boolean isShowWatermark;

    /**
     * calculateWidth
     *
     * @param width,height,angle
     *            watermark의 위치와 모양과 각도를 고려해서 워터마크 가로길이를 계산해서 반환한다.
     * @return 워터마크 가로 길이
     */
    private int calculateWidth(int width, int height, int angle) {
        // Fits rotated text into its grid cell and returns the width for the TextView. x and y are
        // half the cell's width and height, the cell being a third of the screen each way. The
        // angle is folded to its tilt from the horizontal, and the text is stretched until it
        // meets either the cell's side or its top edge.
        angle = angle % 360;
        // Half of a third of the width, so 1080 gives 180.
        int x = (width / 3) / 2;
        int y;
        // In landscape, 100 is taken off the height before the split, so 1080 gives (980 / 3) / 2
        // = 163.
        if (width > height)
            y = (height - 100) / 3 / 2;
        else
            y = (height / 3) / 2;

        // Holds degrees, via toDegrees: the angle of the cell's diagonal, e.g. atan(320 / 180) ≈
        // 60.6 for a 1080x1920 portrait screen.
        double radianAngle = Math.toDegrees(Math.atan((double) y / (double) x));
        double basicAngle = angle % 90;

        // In the second and fourth quadrants the remainder is mirrored so that basicAngle is the
        // tilt from the horizontal, e.g. 120 gives 30 and then 60.
        if (angle > 90 && angle < 180 || angle > 270)
            basicAngle = 90 - basicAngle;

        // A zero here means a multiple of 90. Vertical text spans the cell height, and 0 and 180
        // keep the width, negative multiples included.
        if (basicAngle == 0) {
            if (angle == 90 || angle == 270 || angle == -90 || angle == -270)
                x = y;
            else if (angle != 0 && angle != 180 && angle != -180)
                x = 0;
        } else if (basicAngle < radianAngle) {
            // Below the diagonal the text meets the cell's side: with x = 180 at 45 degrees, 180 /
            // cos 45 ≈ 254.
            x = (int) (x / Math.abs(Math.cos(Math.toRadians(basicAngle))));
        } else {
            // At or past the diagonal it meets the top or bottom: with y = 320 at 75 degrees, 320
            // / cos 15 ≈ 331.
            x = (int) (y / Math.abs(Math.cos(Math.toRadians(90 - basicAngle))));
        }

        // x is a half width, so doubling gives the full span, e.g. 254 becomes 508.
        return x * 2;
    }

    /**
     * drawWatermark
     *
     * @param context,orientation
     *            watermark를 화면에 그려주는 함수
     */
    private void drawWatermark(Context context, FSSScreenOrientation orientation) {
        // Adds the prebuilt view for the orientation as a full-screen overlay and records it in
        // shownWatermark.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        boolean isLandScape = orientation == FSSScreenOrientation.landscape ? true : false;

        WindowManager mWindowManager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        // The overlay fills the parent, lets touches and focus pass to the windows beneath, and
        // uses a transparent pixel format so the areas the watermark leaves empty stay
        // see-through.
        WindowManager.LayoutParams mLayoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.LAST_APPLICATION_WINDOW,
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSPARENT);
        // Recorded before addView so that unDrawWatermark later removes exactly this view.
        shownWatermark = isLandScape ? landscapeWatermark : portraitWatermark;
        mWindowManager.addView(shownWatermark, mLayoutParams);
    }

    /**
     * Turns a transparency percent string into a view alpha; a non-numeric string throws
     * NumberFormatException from parseInt.
     */
    private float getAlpha(String transparency) {
        int alpha = Integer.parseInt(transparency);
        // Clamped to 1..100, so "30" gives 0.7, "0" gives 0.99 and "150" gives 0.0, which is fully
        // see-through.
        alpha = alpha >= 1 ? (alpha > 100 ? 100 : alpha) : 1;
        return 1 - ((float) alpha / 100);
    }

    /**
     * Matches by substring and checks "top" before "center", so any other position, empty
     * included, falls to the bottom row. Likewise an align without "left" or "center" picks the
     * right column, e.g. ("top", "") gives TOP_RIGHT.
     */
    private FSSWatermarkPosition getLayoutPosition(String position, String align) {
        if (position.contains("top")) {
            if (align.contains("left"))
                return FSSWatermarkPosition.TOP_LEFT;
            else if (align.contains("center"))
                return FSSWatermarkPosition.TOP_CENTER;
            else
                return FSSWatermarkPosition.TOP_RIGHT;
        } else if (position.contains("center")) {
            if (align.contains("left"))
                return FSSWatermarkPosition.CENTER_LEFT;
            else if (align.contains("center"))
                return FSSWatermarkPosition.CENTER_CENTER;
            else
                return FSSWatermarkPosition.CENTER_RIGHT;
        } else {
            if (align.contains("left"))
                return FSSWatermarkPosition.BOTTOM_LEFT;
            else if (align.contains("center"))
                return FSSWatermarkPosition.BOTTOM_CENTER;
            else
                return FSSWatermarkPosition.BOTTOM_RIGHT;
        }
    }

    /**
     * Maps an item's position, align and type strings to the id of the view in fss_watermark that
     * the item fills.
     */
    private int getLayoutPositionId(String position, String align, String type) {
        FSSWatermarkPosition watermarkPosition = getLayoutPosition(position, align);
        return getPositionId(watermarkPosition, type);
    }

    /**
     * Each grid slot has an image view and a text view; a type containing "image" picks the image
     * one, and every other type picks the text one.
     */
    private int getPositionId(FSSWatermarkPosition position, String type) {
        switch (position) {
            case TOP_LEFT:
                return (type.contains("image")) ? R.id.top_left_image : R.id.top_left_text;
            case TOP_CENTER:
                return (type.contains("image")) ? R.id.top_center_image : R.id.top_center_text;
            case TOP_RIGHT:
                return (type.contains("image")) ? R.id.top_right_image : R.id.top_right_text;
            case CENTER_LEFT:
                return (type.contains("image")) ? R.id.center_left_image : R.id.center_left_text;
            case CENTER_CENTER:
                return (type.contains("image")) ? R.id.center_center_image : R.id.center_center_text;
            case CENTER_RIGHT:
                return (type.contains("image")) ? R.id.center_right_image : R.id.center_right_text;
            case BOTTOM_LEFT:
                return (type.contains("image")) ? R.id.bottom_left_image : R.id.bottom_left_text;
            case BOTTOM_CENTER:
                return (type.contains("image")) ? R.id.bottom_center_image : R.id.bottom_center_text;
            case BOTTOM_RIGHT:
                return (type.contains("image")) ? R.id.bottom_right_image : R.id.bottom_right_text;
            default:
                break;
        }

        // Reached only for an enum constant not listed above.
        return -1;
    }

    /**
     * Clamps the size percent to 0..100. A value of 0 later shrinks an image to a single pixel
     * each way, because getResizedImage keeps each side at least 1.
     */
    private int getRatio(String size) {
        int ratio = Integer.parseInt(size);

        ratio = ratio < 0 ? 0 : ratio;
        ratio = ratio > 100 ? 100 : ratio;

        return ratio;
    }

    /**
     * Fits the image into a cell a third of the screen each way, then scales it by the ratio
     * percent. Images are scaled up as well as down, and filtering is off, so nearest-neighbour
     * sampling is used.
     */
    private Bitmap getResizedImage(int screenWidth, int screenHeight, Bitmap origianlImage, int ratio) {
        // E.g. a 1080x1920 screen gives a 360x640 cell.
        int maxWidth = screenWidth / 3;
        int maxHeight = screenHeight / 3;
        int originWidth = origianlImage.getWidth();
        int originHeight = origianlImage.getHeight();
        int newWidth = maxWidth;
        int newHeight = maxHeight;

        float ratioX = (float) originWidth / (float) originHeight;
        float ratioY = (float) originHeight / (float) originWidth;

        // The image's long side is scaled against the cell's short side and clamped, and the other
        // side is worked out separately and clamped. In a tall 360x640 cell, a wide 200x100 image
        // becomes 360x180 and a tall 100x200 one becomes 320x640; in a 640x360 landscape cell the
        // wide one becomes 640x320.
        if (maxHeight > maxWidth) {
            if (originWidth > originHeight) {
                newWidth = (int) (maxWidth * ratioX);
                newWidth = newWidth <= maxWidth ? newWidth : maxWidth;
                newHeight = Math.min((int) (maxWidth * ratioY), maxHeight);
            } else {
                newHeight = (int) (maxWidth * ratioY);
                newHeight = newHeight <= maxHeight ? newHeight : maxHeight;
                newWidth = Math.min((int) (maxHeight * ratioX), maxWidth);
            }
        } else {
            if (originWidth > originHeight) {
                newWidth = (int) (maxHeight * ratioX);
                newWidth = newWidth <= maxWidth ? newWidth : maxWidth;
                newHeight = Math.min((int) (maxWidth * ratioY), maxHeight);
            } else {
                newHeight = (int) (maxHeight * ratioY);
                newHeight = newHeight <= maxHeight ? newHeight : maxHeight;
                newWidth = Math.min((int) (maxHeight * ratioX), maxWidth);
            }
        }

        Bitmap newImage = Bitmap.createScaledBitmap(origianlImage, newWidth, newHeight, false);

        // At 100 the cell-fitted image is used as is; at 50 a 360x180 image becomes 180x90, and no
        // side goes below 1.
        if (ratio != 100) {
            ratioX = newImage.getWidth() * ((float) ratio / 100);
            ratioY = newImage.getHeight() * ((float) ratio / 100);
            newImage = Bitmap.createScaledBitmap(newImage, Math.max(1, (int) ratioX), Math.max(1, (int) ratioY), false);
        }

        return newImage;

    }

    /**
     * Inflates a fresh fss_watermark layout and configures one grid slot per policy item, in list
     * order, so a later item mapped to the same slot overwrites the earlier one's settings. Throws
     * FSSInternalException for an unsupported text encoding or a failed image digest check.
     */
    private View makeWatermark(Context context, int screenWidth, int screenHeight, HashMap<String, String> changeWords) throws FSSInternalException {
        View watermark = LayoutInflater.from(context).inflate(R.layout.fss_watermark, null);

        // With no changeWords the file-name tokens are replaced by themselves and stay in the
        // text. With a map that lacks a key the value is null, and the null checks below keep that
        // token.
        String currentFileName = "#CUR_FILENAME";
        String originFileName = "#ORIGIN_FILENAME";
        if (changeWords != null) {
            currentFileName = changeWords.get("#CUR_FILENAME");
            originFileName = changeWords.get("#ORIGIN_FILENAME");
        }

        for (FSSWatermark w : policy.watermarkList) {
            int layoutId = getLayoutPositionId(w.position, w.align, w.type);
            float alpha = getAlpha(w.transparency);

            if (w.type.contains("text")) {
                TextView userCode = (TextView) watermark.findViewById(layoutId);

                // The item's angle string sets both the width calculation and the view rotation,
                // in degrees.
                int width = calculateWidth(screenWidth, screenHeight, Integer.parseInt(w.angle));
                ViewGroup.LayoutParams textLayoutParams = userCode.getLayoutParams();
                textLayoutParams.width = width;
                userCode.setLayoutParams(textLayoutParams);
                ((TextView) userCode).setTextSize(TypedValue.COMPLEX_UNIT_DIP, Integer.parseInt(w.size));
                ((TextView) userCode).setAlpha(alpha);
                ((TextView) userCode).setRotation(Integer.parseInt(w.angle));

                String value = "";
                // Only an encoding naming base64 is accepted; the decoded bytes become a String in
                // the platform default charset.
                if (w.encoding.contains("base64")) {
                    byte[] tempByte = Base64.decode(w.value, Base64.NO_WRAP);
                    value = new String(tempByte);
                } else {
                    throw new FSSInternalException(FSSType.WatermarkService, FSSExceptionCode.NotSupportAlgorithm, w.encoding, null);
                }

                // Turns the two-character sequences backslash-n and backslash-r in the stored text
                // into real line breaks.
                value = value.replaceAll("\\\\n", "\n");
                value = value.replaceAll("\\\\r", "\r");

                // User and file-name values are substituted literally, so '$' and '\' in them are
                // kept as is.
                if (value.contains("#USER_ID"))
                    value = value.replace("#USER_ID", policy.userInfo.userCode);
                if (value.contains("#USER_NAME"))
                    value = value.replace("#USER_NAME", policy.userInfo.userName);
                if (value.contains("#USER_EMAIL"))
                    value = value.replace("#USER_EMAIL", policy.userInfo.email);
                if (value.contains("#DEPT_NAME"))
                    value = value.replace("#DEPT_NAME", policy.userInfo.deptName);
                if (value.contains("#CUR_TIME"))
                    value = value.replaceAll("#CUR_TIME", FSSUtil.getCurrentTime());

                if (value.contains("#CUR_FILENAME") && currentFileName != null) {
                    value = value.replace("#CUR_FILENAME", currentFileName);
                }

                if (value.contains("#ORIGIN_FILENAME") && originFileName != null) {
                    value = value.replace("#ORIGIN_FILENAME", originFileName);
                }

                ((TextView) userCode).setText(value);

            } else { // image type
                // Image values are always decoded as base64, whatever w.encoding says.
                byte[] decodedImage = Base64.decode(w.value, Base64.NO_WRAP);

                // When the check is on, the base64 SHA-1 of the decoded bytes must equal
                // digestValue; a mismatch throws with align/position as its detail.
                if (w.isCheckValidWatermark) {
                    String digestData = Base64.encodeToString(FSSCryptoUtil.hash("SHA-1", decodedImage), Base64.NO_WRAP);
                    if (!digestData.equals(w.digestValue)) {
                        throw new FSSInternalException(FSSType.WatermarkService, FSSExceptionCode.ImageVerificationFail, w.align + "/" + w.position, null);
                    }
                }

                ImageView userImage = (ImageView) watermark.findViewById(layoutId);

                // Decoded at full size, fitted to the cell, then scaled by the size percent as
                // clamped by getRatio.
                Bitmap bitmap = getResizedImage(screenWidth, screenHeight, BitmapFactory.decodeByteArray(decodedImage, 0, decodedImage.length), getRatio(w.size));

                ((ImageView) userImage).setImageBitmap(bitmap);
                ((ImageView) userImage).setAlpha(alpha);
            }
        }
        // Returned unattached; drawWatermark adds it to the window later.
        return watermark;
    }

    /**
     * unDrawWatermark
     *
     * @param context
     *            window manager 에서 선언된 watermark 를 제거한다.
     */
    private void unDrawWatermark(Context context) {
        // Removes the view that drawWatermark added, even when update() or updateWatermark() has
        // built new views since.
        WindowManager mWindowManager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        // removeView throws IllegalArgumentException for a view that is not attached; it is logged
        // and swallowed so the caller carries on.
        try {
            mWindowManager.removeView(shownWatermark);
        } catch (IllegalArgumentException e) {
            FSSInternalLog.e("FSSWatermarkService", "unDraw watermark is Error" + e.getMessage());
        }
    }

    /**
     * Swaps in the view for the new orientation; does nothing unless a watermark is shown.
     */
    @Override
    public void changeWatermark(Context context, FSSScreenOrientation orientation) {
        if (isShowWatermark) {
            unDrawWatermark(context);
            drawWatermark(context, orientation);
            isShowWatermark = true;
        }
    }

    /**
     * Removes the shown overlay and clears the flag; a no-op when nothing is shown.
     */
    @Override
    public void hideWatermark(Context context) {
        if (isShowWatermark) {
            unDrawWatermark(context);
            isShowWatermark = false;
        }
    }

    /**
     * Adds the overlay when none is shown, and otherwise hands over to changeWatermark to swap
     * orientation. With an empty item list it logs and returns before either path.
     */
    @Override
    public void showWatermark(Context context, FSSScreenOrientation orientation) {
        if (policy.watermarkList.isEmpty()) {
            FSSInternalLog.d(getClass().getName(), "policy doesn't have any watermark items");
            return;
        }

        if (!isShowWatermark) {
            drawWatermark(context, orientation);
            isShowWatermark = true;
        } else
            changeWatermark(context, orientation);
    }

    /**
     * Stores the policy and rebuilds both views without file-name substitution. A view that is
     * already attached stays on screen until the next change or hide.
     */
    @Override
    public void update(Context context, FSSWatermarkPolicy newPolicy) throws FSSInternalException {
        policy = newPolicy;
        FSSInternalLog.d(getClass().getName(), "Policy is updated");

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int displayWidth = size.x;
        int displayHeight = size.y;
        int newWidth = 0;
        int newHeight = 0;

        // Both branches build the landscape view long side by short side and the portrait view
        // short side by long. On a 1080x1920 display the landscape view gets 1920x1080 and the
        // portrait view 1080x1920, and a 1920x1080 display gives the same; a square display takes
        // the first branch.
        if (displayWidth >= displayHeight) {
            landscapeWatermark = makeWatermark(context, displayWidth, displayHeight, null);
            newWidth = size.y;
            newHeight = size.x;
        } else {
            landscapeWatermark = makeWatermark(context, displayHeight, displayWidth, null);
            newWidth = size.x;
            newHeight = size.y;
        }

        portraitWatermark = makeWatermark(context, newWidth, newHeight, null);
    }

    /**
     * Rebuilds both views as update does, but with changeWords filling #CUR_FILENAME and
     * #ORIGIN_FILENAME.
     */
    @Override
    public void updateWatermark(Context context, HashMap<String, String> changeWords) throws FSSInternalException {
        // Raised whenever either view is still missing, i.e. before update has built both.
        if (landscapeWatermark == null || portraitWatermark == null) {
            throw new FSSInternalException(FSSType.WatermarkService, FSSExceptionCode.NotFoundSavedPolicyForUserId, "updateWatermark", null);
        } else {
            FSSInternalLog.d(getClass().getName(), "Watermark is Updated");

            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int displayWidth = size.x;
            int displayHeight = size.y;
            int newWidth = 0;
            int newHeight = 0;

            if (displayWidth >= displayHeight) {
                landscapeWatermark = makeWatermark(context, displayWidth, displayHeight, changeWords);
                newWidth = size.y;
                newHeight = size.x;
            } else {
                landscapeWatermark = makeWatermark(context, displayHeight, displayWidth, changeWords);
                newWidth = size.x;
                newHeight = size.y;
            }

            portraitWatermark = makeWatermark(context, newWidth, newHeight, changeWords);
        }
    }

}
