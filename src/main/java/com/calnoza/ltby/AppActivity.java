/*
 * Hosts the Cocos2dx game and routes the game's pay commands, which arrive as messages on
 * uiMessageHandler. For the Google type the steps run as a chain of callbacks: setup, then an
 * inventory query, then either consuming a leftover purchase of the same identifier or starting a
 * new purchase, then consuming that purchase. Every end of the chain sets the shared status and
 * orderId fields and calls updatePayResult. That method posts the result back through the handler,
 * which hands it to GameChannel on the GL thread.
 */
package com.calnoza.ltby;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.hn.market.export.Constant;
import com.hn.market.export.GameChannel;
import com.hn.pay.base.OnGooglePayCallBackConsume;
import com.hn.pay.base.OnGooglePayCallBackPurchase;
import com.hn.pay.base.OnGooglePayCallBackQueryInventor;
import com.hn.pay.base.OnGooglePayCallBackSetup;
import com.hn.pay.base.ProductInfo;
import com.hn.pay.sdk.GooglePayManager;
import com.calnoza.ltby.facebook.FaceBookOperator;
import com.pay.google.util.IabResult;
import com.pay.google.util.Inventory;
import com.pay.google.util.Purchase;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

public class AppActivity extends Cocos2dxActivity implements
						OnGooglePayCallBackSetup,
						OnGooglePayCallBackQueryInventor,
						OnGooglePayCallBackPurchase{
	
	/**
	 * Set to 1 after a Google purchase is consumed and to 0 on each failure path or immediate
	 * answer; read only by updatePayResult.
	 */
	private int status = 0;
	/**
	 * Set to "0" on failure paths, to the purchase's order id on success, or to "" when a success
	 * comes with a null purchase.
	 */
	private String orderId = "0";
	/**
	 * Holds the last deserialized pay request; the async callbacks read its identifier later, so a
	 * second pay command before the chain ends replaces it.
	 */
	private ProductInfo product = new ProductInfo();
	
	/**
	 * Receives commands from GameChannel (it is passed in at start) and result messages posted by
	 * updatePayResult.
	 */
	private Handler uiMessageHandler = new Handler(){
		public void handleMessage(Message msg) { 
        	switch(msg.what)
        	{
	        	case Constant.COMMOAND_PAY:
	        	{
	        		//初始化支付参数
	        		String strParam = (String)msg.obj;
	        		product.deserialize(strParam);
	        		
	        		// The WEIXIN, YINLIAN and XINYONGKA types are answered at once with a toast
	        		// and a status 0 result; ZHIFUBAO does nothing here, and GOOGLE starts the
	        		// setup step.
	        		if(product.payType == Constant.SDK_TYPE_WEIXIN)
	        		{
	        			Toast.makeText(AppActivity.this, "程序猿玩命开发中", Toast.LENGTH_SHORT).show();
	        			status = 0;
	        			updatePayResult();
	        		}
	        		else if(Constant.SDK_TYPE_ZHIFUBAO == product.payType)
	        		{
	        			// 不做处理
	        		}
	        		else if(Constant.SDK_TYPE_YINLIAN == product.payType)
	        		{
	        			Toast.makeText(AppActivity.this, "程序猿玩命开发中", Toast.LENGTH_SHORT).show();
	        			status = 0;
	        			updatePayResult();
	        		}
	        		else if(Constant.SDK_TYPE_XINYONGKA == product.payType)
	        		{
	        			Toast.makeText(AppActivity.this, "程序猿玩命开发中", Toast.LENGTH_SHORT).show();
	        			status = 0;
	        			updatePayResult();
	        		}
	        		else if(Constant.SDK_TYPE_GOOGLE == product.payType)
	        		{
	        			//google 支付
	        			GooglePayManager.getInstance(AppActivity.this).startSetup(AppActivity.this);
	        		}
	        	}break;
	        	case Constant.COMMOAND_PAY_RESULT:
	        	{
	        		final Intent dataIntent = (Intent)msg.obj;
	        		// The payment result is passed to GameChannel on the game's GL thread, not on
	        		// this handler's thread.
	        		Cocos2dxHelper.runOnGLThread(new Runnable(){
	        			@Override
	        			public void run()
	        			{
	        				GameChannel.getInstance().notifyPayCB(dataIntent);
	        			}
	        		});
	        	}
	        	break;
	        	case Constant.COMMAND_RESPONSECHANNEL:
	        	{
	        		final Object dataObj = msg.obj;
	        		// Channel responses take the same hop onto the GL thread as pay results.
	        		Cocos2dxHelper.runOnGLThread(new Runnable(){
	        			@Override
	        			public void run()
	        			{
	        				GameChannel.getInstance().notifyResponseChannel(dataObj);
	        			}
	        		});
	        	}
	        	break;
        	}
        } 
    }; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		//让屏幕长亮
		Window window = this.getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		//初始化游戏多渠道
		GameChannel.getInstance().start(this, uiMessageHandler);
		
		//facebook
		FaceBookOperator.getInstance().onActivityCreate(this);
		
		GooglePayManager.getInstance(this);
		
	}
	
	protected void onResume()
	{
		super.onResume();
		GameChannel.getInstance().onResume(this);
	}
	protected void onPause()
	{
		// GameChannel is paused before super.onPause, the reverse of the order used in onResume.
		GameChannel.getInstance().onPause(this);
		super.onPause();
	}
	protected void onDestroy()
	{
		// The pay manager and the channel are torn down before super.onDestroy.
		GooglePayManager.getInstance(this).onDestroy();
		GameChannel.getInstance().onDestroy();
		super.onDestroy();
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// The same result goes to the channel, the pay manager and the Facebook operator in turn,
		// with no requestCode check here.
		GameChannel.getInstance().onActivityResult(requestCode, resultCode, data);
		
		//google支付结果
		GooglePayManager.getInstance(this).handleActivityResult(requestCode, resultCode, data);
		
		//facebook sdk
		FaceBookOperator.getInstance().onActivityResult(requestCode, resultCode, data);
		
	}
	
	/**
	 * Results are posted rather than delivered directly, so GameChannel always gets them through
	 * the COMMOAND_PAY_RESULT case, whichever callback calls this.
	 */
	public void updatePayResult(){
		Intent intent = new Intent();
		intent.putExtra("status", status);
		intent.putExtra("identifier", product.identifier);
		intent.putExtra("orderId", orderId);
		
		Message msg = new Message();  
		msg.what = Constant.COMMOAND_PAY_RESULT;  
		msg.obj = intent;  
		uiMessageHandler.sendMessage(msg);
	}
	private OnGooglePayCallBackConsume checkConsume = new OnGooglePayCallBackConsume() {
		@Override
		public void onGooglePayConsumeResult(Purchase purchase, IabResult result) {
			// Consuming the leftover purchase counts as a full success for this request; if it
			// fails, a new purchase is started instead.
			if(result.isSuccess()){
				//消耗成功
				Toast.makeText(AppActivity.this, "Settlement last payment!", Toast.LENGTH_SHORT).show();
				
				status = 1;
				if(purchase != null){
					orderId = purchase.getOrderId();
				}else{
					orderId = "";
				}
				updatePayResult();
				
			}else{
				String identifier = product.identifier;
				// The payload is the identifier, the current millis and a double in [100000,
				// 1000000) written as decimal text; for "coin1", millis 1000 and a random value of
				// 0.5 it gives "coin11000550000.0".
				String payload = identifier
				+ System.currentTimeMillis()
				+ (100000 + Math.random() * 900000);

				Log.d("------------", "identifier="+identifier+" payload="+payload);
				GooglePayManager.getInstance(AppActivity.this)
						.pay(identifier, payload,
								AppActivity.this);
			}
		}
	};
	private OnGooglePayCallBackConsume finishConsume = new OnGooglePayCallBackConsume() {
		
		@Override
		public void onGooglePayConsumeResult(Purchase purchase, IabResult result) {
			// Here the purchase has already gone through, so this consume result alone decides
			// whether the game is told status 1 or status 0.
			if(result.isFailure()){
				//消耗失败
				Toast.makeText(AppActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
				
				status = 0;
				orderId = "0";
				updatePayResult();
			}else{
				status = 1;
				if(purchase != null){
					orderId = purchase.getOrderId();
				}else{
					orderId = "";
				}
				updatePayResult();
			}
		}
	};
	//实现初始化的代理
	public void onGooglePaySetUpResult(boolean isSucces, String errorStr){
		// On a setup failure the chain ends with status 0; on success it goes on to the inventory
		// query.
		if(!isSucces){
			Toast.makeText(AppActivity.this, errorStr, Toast.LENGTH_SHORT).show();
			status = 0;
			orderId = "0";
			updatePayResult();
		}else{
			//初始化成功，查询是否有上次未消耗的商品
			GooglePayManager.getInstance(AppActivity.this).queryInventoryAsync(AppActivity.this);
		}
	}
	//实现查询的代理
	public void onGooglePayQueryInventoryResult(IabResult result, Inventory inv){
		String identifier = product.identifier;
		// A failed query ends the chain with status 0 instead of going on to pay.
		if(result.isFailure()){
			Toast.makeText(AppActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
			status = 0;
			orderId = "0";
			updatePayResult();
		}else{
			// A null inventory is treated like one without the identifier, and both start a new
			// purchase.
			if(inv != null){
				if(inv.hasPurchase(identifier)){
					//有该商品的已购，就主动消耗掉，消耗成功，就发行商品
					Purchase purchase = inv.getPurchase(identifier);
					GooglePayManager.getInstance(AppActivity.this).consumePurchaseProduct(purchase, checkConsume);
					
				}else{
					//无已购，直接调用支付
					
					String payload = identifier
							+ System.currentTimeMillis()
							+ (100000 + Math.random() * 900000);

					Log.d("------------", "identifier="+identifier+" payload="+payload);
					GooglePayManager.getInstance(AppActivity.this)
							.pay(identifier, payload,
									AppActivity.this);
				}
			}else{
				//inv为空，直接调用支付
				String payload = identifier
						+ System.currentTimeMillis()
						+ (100000 + Math.random() * 900000);

				Log.d("------------", "identifier="+identifier+" payload="+payload);
				GooglePayManager.getInstance(AppActivity.this)
						.pay(identifier, payload,
								AppActivity.this);
			}
		}
	}
	//实现支付完成后的代理，这里是完成了支付步骤，还没有验证支付信息
	public void onGooglePayPurchaseResult(IabResult result, Purchase info){
		// A success with a null Purchase is reported as a failure, because consumePurchaseProduct
		// needs a purchase to consume.
		if(result.isFailure()){
			Toast.makeText(AppActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
			status = 0;
			orderId = "0";
			updatePayResult();
		}else{
			if(info != null){
				GooglePayManager.getInstance(AppActivity.this).consumePurchaseProduct(info, finishConsume);
			}else{
				Toast.makeText(AppActivity.this, "Payment fails, Purchase null", Toast.LENGTH_SHORT).show();
				status = 0;
				orderId = "0";
				updatePayResult();
			}
		}
	}
}
