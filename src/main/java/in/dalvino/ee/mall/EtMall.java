/*
 * Shop screen that fetches a commodity list from the server, groups the commodities into shelves
 * by type and shows each shelf as a ViewPager page with a matching radio tab. onCreate reads the
 * intent extras and calls Init, which shows a progress dialog and starts loadMalls; the HTTP
 * response goes through createCommoditys, then createShelf, then renderShelf builds the views
 * inside EtMain.run. The static mallTag and mallStr keep the last successful response for every
 * instance in the process, and the server's code 303 replays it. onResume refreshes the user panel
 * through loadUser, and two listeners keep the selected tab and the current page in step.
 */
package in.dalvino.ee.mall;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import in.dalvino.ee.EtMain;
import in.dalvino.ee.EtMain.CONFIG_TYPE;
import in.dalvino.ee.R;
import in.dalvino.ee.communicate.http.HttpHelper;
import in.dalvino.ee.communicate.http.RequestListener;
import in.dalvino.ee.controls.CtrRadioBtn;
import in.dalvino.ee.controls.CtrShelf;
import in.dalvino.ee.event.MallEvent;
import in.dalvino.ee.event.UserEvent;
import in.dalvino.ee.model.Commodity;
import in.dalvino.ee.model.Promotion;
import in.dalvino.ee.model.Shelf;
import in.dalvino.ee.model.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Mall 插件调用主页面
 * 
 */
public class EtMall extends Activity implements View.OnClickListener {

	/**
	 * Set by Init; onCreate passes the activity itself, and it is used for toasts and for building
	 * the shelf controls.
	 */
	private Context context;// 上下文

	private String game;// 游戏标识

	private String opera;// 操作

	private String uname;// 用户名

	/**
	 * Null until the first load on this instance finishes; once set, loadMalls hands it back
	 * without sending a request.
	 */
	ArrayList<Shelf> shelfs;// 货架集合

	// Layout区域
	RadioGroup radioGroup;// 单选按钮
	ViewPager viewPager;// 视图分页
	ProgressDialog progress;
	/**
	 * One page view per shelf, in shelf order, so pager position i and radio child i refer to the
	 * same shelf.
	 */
	ArrayList<LinearLayout> shelfLayouts;// 商品货架布局

	/**
	 * The login argument is not stored; it is only sent with the mall request. uname is stored
	 * here before onResume reads it, because onCreate runs first.
	 */
	public void Init(Context context, String game, String opera, String login,
			String uname) {

		// Created before the load starts so that both load callbacks can dismiss it; because it is
		// non-cancelable, it stays up until one of them runs.
		progress = new ProgressDialog(this);
		progress.setCancelable(false);

		setContext(context);

		setGame(game);

		setOpera(opera);

		setUname(uname);

		progress.setMessage("正在努力加载中...");
		progress.show();

		// 加载商品列表
		loadMalls(game, opera, uname, login, new MallEvent() {

			@Override
			public void error(String msg) {
				// On a transport error the dialog is dismissed and nothing is rendered.
				progress.dismiss();
			}

			@Override
			public void success(ArrayList<Shelf> shelfs) {
				// 动态构建货架
				renderShelf(shelfs);
				progress.dismiss();
			}
		});
	}

	/**
	 * @商品列表创建
	 * @param array
	 * @return
	 */
	public ArrayList<Commodity> createCommoditys(String array) {

		// Expects an object with errorCode and msg, where msg is a string that holds a JSON array
		// of commodities. The result is a full list on success, null when errorCode is not 0, or
		// the items parsed so far when a JSONException occurs.
		ArrayList<Commodity> commoditys = new ArrayList<Commodity>();

		try {
			JSONObject json = new JSONObject(array);

			// A missing errorCode makes getInt throw, which ends with an empty list.
			if (0 == json.getInt("errorCode")) {

				String msg = json.optString("msg");

				// msg is parsed a second time because the array arrives encoded as a string.
				JSONArray arrays = new JSONArray(msg);

				for (int i = 0; i < arrays.length(); i++) {

					// The outer object is no longer needed once msg has been read, so the variable
					// is reused for each item.
					json = arrays.getJSONObject(i);

					// 商品属性
					String id = json.optString("id");
					String name = json.optString("name");
					String detail = json.optString("detail");
					String type = json.optString("type");
					// optDouble gives NaN when price or tmoney is missing or not numeric.
					double price = json.optDouble("price");
					double tmoney = json.optDouble("tmoney");
					// icon and tag are paths relative to the HOST config; for example, icon
					// "img/a.png" becomes HOST followed by "img/a.png".
					String icon = EtMain.getConfig(CONFIG_TYPE.HOST)
							+ json.optString("icon");
					String tag = EtMain.getConfig(CONFIG_TYPE.HOST)
							+ json.optString("tag");
					String skin = json.optString("skin");

					// 支付方式列表
					JSONArray icodeArrays = json.optJSONArray("icode");

					Map<String, String> icodes = new HashMap<String, String>();
					// optJSONArray returns null when "icode" is absent, so a commodity without it
					// gets no pay methods.
					for (int m = 0; icodeArrays != null && m < icodeArrays.length(); m++) {
						JSONObject jsonObject = icodeArrays.getJSONObject(m);
						// When two entries share a method, the later icode replaces the earlier
						// one.
						icodes.put(jsonObject.optString("method"),
								jsonObject.optString("icode"));
					}

					// 创建商品对象
					Commodity commodity = new Commodity(id, icodes, name,
							detail, icon, tag, type, price, tmoney, skin);

					// 获取商品优惠信息
					JSONArray promotionArrays = json.optJSONArray("pros");

					// Like "icode", a missing "pros" array gives null and adds no promotions.
					for (int j = 0; promotionArrays != null && j < promotionArrays.length(); j++) {
						JSONObject jsonObject = promotionArrays.getJSONObject(j);

						String title = jsonObject.optString("title");
						String promotionIcon = EtMain
								.getConfig(CONFIG_TYPE.HOST)
								+ jsonObject.optString("icon");
						String site = EtMain.getConfig(CONFIG_TYPE.HOST)
								+ jsonObject.optString("site");
						String jsonObjectDetail = jsonObject
								.optString("detail");
						commodity.addPromotions(new Promotion(title,
								promotionIcon, site, jsonObjectDetail));
					}
					// The commodity is added only after all of its promotions are attached.
					commoditys.add(commodity);
				}

			} else {
				EtMain.Toast(getContext(), json.optString("msg"));
				// Null marks a rejected request; createShelf turns it into an empty shelf list.
				commoditys = null;
			}

		} catch (JSONException e) {
			// Commodities parsed before the failing item stay in the returned list.
			e.printStackTrace();
		}

		// 返回商品集合
		return commoditys;
	}

	/**
	 * @创建货架
	 * @param commoditys
	 * @return
	 */
	public ArrayList<Shelf> createShelf(ArrayList<Commodity> commoditys) {

		// Shelves are ordered by the first appearance of each type; for example, types A, B, A
		// give [A with 2 items, B with 1] and shelfMap {A:0, B:1}.
		ArrayList<Shelf> shelfs = new ArrayList<Shelf>();

		// 商品列表加载失败时返回空货架
		if (commoditys == null) {
			return shelfs;
		}

		HashMap<String, Integer> shelfMap = new HashMap<String, Integer>();

		for (int i = 0; i < commoditys.size(); i++) {

			// 获取货架类型
			String type = commoditys.get(i).getType();

			if (null == shelfMap.get(type)) {
				shelfs.add(new Shelf(type));
				// size() is read before put, so it equals the index of the shelf just added,
				// because the list and the map grow together.
				shelfMap.put(type, shelfMap.size());

			}

			shelfs.get(shelfMap.get(type)).addCommodity((commoditys.get(i)));

		}

		return shelfs;
	}

	public Context getContext() {
		return context;
	}

	public String getGame() {
		return game;
	}

	public String getOpera() {
		return opera;
	}

	public String getUname() {
		return uname;
	}

	/**
	 * Static, so they are shared by every EtMall in the process: the tag from the last successful
	 * list is sent with each request, and mallStr holds that response body for replay on 303.
	 */
	static String mallTag = "";
	static String mallStr = "";

	/**
	 * @读取商铺列表
	 * @param game
	 * @param opera
	 * @param uname
	 * @param login
	 * @param event
	 *            加载商铺的回调接口
	 */
	public void loadMalls(final String game, final String opera,
			final String uname, final String login, final MallEvent event) {
		// When this instance already has shelves, the callback fires at once with them and no
		// request is made.
		if (shelfs != null) {
			if (event != null)
				event.success(shelfs);
		} else {
			Bundle b = new Bundle();
			b.putString("opera", opera);
			b.putString("game", game);
			b.putString("uname", uname);
			b.putString("login", login);
			b.putString("version", "2");
			// Sending the stored tag lets the server answer 303 when the list is unchanged.
			b.putString("tag", mallTag);
			HttpHelper.doPost(EtMain.getConfig(CONFIG_TYPE.HOST) + "mall",
					null, b, new RequestListener() {

						@Override
						public void onComplete(int statusCode, String response) {

							// If the body does not parse, json stays null and the raw response
							// still goes to createCommoditys, which then returns an empty list.
							JSONObject json = null;
							try {
								json = new JSONObject(response);
							} catch (JSONException e) {
								e.printStackTrace();
							}

							if (json != null) {
								// optInt reads a missing errorCode as 0, so such a body is cached
								// like a success.
								int errCode = json.optInt("errorCode");
								// 303: 商品列表未变化，使用缓存
								if (303 == errCode)
									response = mallStr;
								else if (errCode == 0) {
									mallTag = json.optString("tag");
									// The whole body is cached, so a later 303 runs the same
									// parsing on it.
									mallStr = response;
								}
							}

							// 创建商品对象
							ArrayList<Commodity> commoditys = createCommoditys(response);

							// 创建货架
							shelfs = createShelf(commoditys);

							// success is reported even when parsing produced no shelves; error
							// comes only from onException.
							if (event != null)
								event.success(shelfs);
						}

						@Override
						public void onException(Throwable exception) {

							// getMessage may be null.
							if (event != null)
								event.error(exception.getMessage());

						}
					});
		}
	}

	/**
	 * @加载用户信息
	 */
	public void loadUser(String uname) {

		// Called from onResume, so the name, score and diamond views refresh each time the screen
		// comes back to the front.
		User.getUserInfo(uname, new UserEvent() {

			@Override
			public void success(final User user) {

				EtMain.run(new Runnable() {

					@Override
					public void run() {

						TextView txtUname = (TextView) findViewById(R.id.txtUname);
						TextView txtUscore = (TextView) findViewById(R.id.txtUscore);
						TextView txtUdiamond = (TextView) findViewById(R.id.txtUdiamond);

						txtUname.setText(user.getUname());

						// Appending "" turns the value into text for setText.
						txtUscore.setText(user.getScore() + "");

						txtUdiamond.setText(user.getDiamond() + "");
					}
				});

			};

			@Override
			public void error(String msg) {
				// On failure only a toast is shown, and the views keep their previous values.
				EtMain.Toast(getContext(), msg);

			};
		});
	}

	@Override
	public void onClick(View v) {
		if (R.id.btnExit == v.getId()) {//返回 按钮
			finish();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before Init, because renderShelf and loadUser later look up views
		// in it.
		setContentView(R.layout.et_mall_main);
		Intent intent = getIntent();
		// getExtras must return a bundle holding game, opera, login and uname, because b is used
		// without a null check.
		Bundle b = intent.getExtras();
		this.Init(this, b.getString("game"), b.getString("opera"),
				b.getString("login"), b.getString("uname"));
		((ImageButton) findViewById(R.id.btnExit)).setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EtMain.isShow = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadUser(uname);
	}

	/**
	 * 动态构建货架
	 * 
	 * @param shelfs
	 */
	public void renderShelf(final ArrayList<Shelf> shelfs) {

		EtMain.run(new Runnable() {

			@Override
			public void run() {
				System.err.println("RENDER");

				radioGroup = (RadioGroup) findViewById(R.id.radioGroup1);
				viewPager = (ViewPager) findViewById(R.id.mallviewpager);
				shelfLayouts = new ArrayList<LinearLayout>();
				// Old tabs are cleared and shelfLayouts is recreated, so rendering again does not
				// duplicate buttons or pages.
				radioGroup.removeAllViews();
				// 构建货架和货架标签
				for (int i = 0; i < shelfs.size(); i++) {

					// 加载商品信息
					CtrShelf shelfLayout = new CtrShelf(getContext(),
							shelfs.get(i));

					// 创建标签
					CtrRadioBtn shelfBtn = new CtrRadioBtn(getContext(),
							shelfs.get(i).getType());

					// 加载单个货架
					radioGroup.addView(shelfBtn);
					shelfLayouts.add(shelfLayout);
				}

				// 加载图层 Adapter
				PagerAdapter pagerAdapter = new PagerAdapter() {

					// The removed view stays in shelfLayouts, so paging back adds the same
					// instance again.
					@Override
					public void destroyItem(View container, int position,
							Object object) {
						((ViewPager) container).removeView(shelfLayouts
								.get(position));
					}

					@Override
					public int getCount() {

						// Matches shelfLayouts.size() because both lists are built from the same
						// shelfs in one loop.
						return shelfs.size();
					}

					@Override
					public Object instantiateItem(ViewGroup container,
							int position) {
						container.addView(shelfLayouts.get(position));
						return shelfLayouts.get(position);
					}

					@Override
					public boolean isViewFromObject(View arg0, Object arg1) {
						// instantiateItem returns the page view itself, so an identity check is
						// enough.
						return arg0 == arg1;
					}
				};

				// 视图分页关联适配器
				viewPager.setAdapter(pagerAdapter);
				// 视图分页节点改变监听
				viewPager.setOnPageChangeListener(new MyOnPageChangeListener());

				// 绑定单选按钮监听
				radioGroup
						.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

							@Override
							public void onCheckedChanged(RadioGroup group,
									int checkedId) {
								// The checked button's child index equals the pager position,
								// because tabs were added in shelf order; for example, checking
								// the third tab shows page 2.
								int position = group.indexOfChild(group
										.findViewById(checkedId));
								viewPager.setCurrentItem(position);
							}
						});

				// 设置初始加载的标签按钮
				RadioButton firstTab = (RadioButton) radioGroup.getChildAt(0);
				if (null != firstTab)
					firstTab.setChecked(true);
			}
		});

	}

	/**
	 * @param context
	 *            the context to set
	 */
	public void setContext(Context context) {
		this.context = context;
	}

	/**
	 * @param game
	 *            the game to set
	 */
	public void setGame(String game) {
		this.game = game;
	}

	/**
	 * @param opera
	 *            the opera to set
	 */
	public void setOpera(String opera) {
		this.opera = opera;
	}

	/**
	 * @param uname
	 *            the uname to set
	 */
	public void setUname(String uname) {
		this.uname = uname;
	}

	/**
	 * @ViewPager 的视图改变监听器
	 * 
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			// 按位置获取RadioButton
			RadioButton shelfTab = (RadioButton) radioGroup
					.getChildAt(position);
			if (null != shelfTab)
				shelfTab.setChecked(true);
		}
	}
}
