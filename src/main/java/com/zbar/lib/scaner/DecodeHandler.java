package com.zbar.lib.scaner;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dtr.zbar.build.ZBarDecoder;
import com.zbar.lib.R;
import com.zbar.lib.ScanCodeActivity;
import com.zbar.lib.ZbarManager;

final class DecodeHandler extends Handler {
	ScanCodeActivity activity = null;

	DecodeHandler(ScanCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == R.id.decode) {
			decode((byte[]) msg.obj, msg.arg1, msg.arg2);
			
		} else if (msg.what == R.id.quit) {
			// Ends this thread's message loop; decode messages sent after this are never handled.
			Looper.myLooper().quit();
		}
	}

	/**
	 * Rotate the frame by 90 degrees and decode the data within the
	 * viewfinder rectangle, trying ZbarManager first and ZBarDecoder second.
	 * 
	 * @param data
	 *            The YUV preview frame.
	 * @param width
	 *            The width of the preview frame.
	 * @param height
	 *            The height of the preview frame.
	 */
	private void decode(byte[] data, int width, int height) {
		
		// Only the first width*height bytes are rotated; any bytes past that stay zero. Example:
		// width 4, height 2 moves pixel (0,0) to index 1.
		byte [] rotatedData = new byte[data.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++)
                rotatedData[x * height + height - y - 1] = data[x + y * width];
        }    
		
		// After rotation the frame is height wide and width tall, hence the swapped arguments.
		String result = new ZbarManager().decode(rotatedData,height,width,true,activity.getX(),
				activity.getY(),activity.getCropWidth(),activity.getCropHeight());
		// Both decoders always run; the ZbarManager result takes precedence when both succeed.
		String res = new ZBarDecoder().decodeRaw(rotatedData, height, width);
		if (result != null) {
			// With no handler, the result is dropped without notice.
			if (activity.getHandler() != null) {
				Message message = new Message();
				message.obj = result;
				message.what = R.id.decode_succeeded;
				activity.getHandler().sendMessage(message);
			}
		}else if (res != null) {
			if (activity.getHandler() != null) {
				Message message = new Message();
				message.obj = res;
				message.what = R.id.decode_succeeded;
				activity.getHandler().sendMessage(message);
			}
		} else {
			if (activity.getHandler() != null) {
				activity.getHandler().sendEmptyMessage(R.id.decode_failed);
			}
		}

	}

}
