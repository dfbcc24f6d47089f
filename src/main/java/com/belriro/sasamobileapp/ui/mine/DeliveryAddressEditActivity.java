/*
 * Runs a form for editing one shipping address. The address comes from the launching intent under
 * "Address", or is a new empty one; its fields fill the inputs, and either the region picker or a
 * device location fix sets the region. On save, fields are checked in order, the entered values
 * are copied into the address, and the address is posted to the server. A status-0 reply posts an
 * "updateAddressList" event on the default EventBus and closes the screen. The regionId field is
 * shared by loading, the picker and the location listener, and saving needs it above zero.
 */
package com.belriro.sasamobileapp.ui.mine;

import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;

import com.gartenix.business.model.Address;
import com.gartenix.business.model.Region;
import com.gartenix.business.model.Telephone;
import com.gartenix.business.request.ShippingAddressSubmitRequestQuery;
import com.gartenix.openapi.model.ResponseQuery;
import com.gartenix.openapi.net.AIIResponse;
import com.gartenix.openapi.utils.LogUtil;
import com.gartenix.widgets.CityPickerDialog;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.base.App;
import com.belriro.sasamobileapp.base.AnalyticsTracker;
import com.belriro.sasamobileapp.base.BaseActivity;
import com.belriro.sasamobileapp.base.util.AppUtils;
import com.belriro.sasamobileapp.base.util.PreferenceHelper;
import com.belriro.sasamobileapp.base.util.Validator;
import com.belriro.sasamobileapp.db.RegionDatabaseHelper;
import com.belriro.sasamobileapp.db.RegionLoader;
import com.belriro.sasamobileapp.db.model.City;
import com.belriro.sasamobileapp.db.model.EctoolsRegion;
import com.belriro.sasamobileapp.event.SasaEventInfo;
import com.belriro.sasamobileapp.helper.NetworkUtils;
import com.belriro.sasamobileapp.inject.ContentView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The layout comes from the ContentView annotation, and the generated _ViewBinding class fills the
 * public view fields below by id.
 */
@ContentView(R.layout.activity_delivery_address_edit)
public class DeliveryAddressEditActivity extends BaseActivity {
	@BindView(R.id.tb_default_address)
	public ToggleButton tb_default_address;
	@BindView(R.id.user_name)
	public EditText user_name;
	@BindView(R.id.email_edit)
	public EditText email_edit;
	@BindView(R.id.phone_txt)
	public EditText phone_txt;
	@BindView(R.id.telephone_quhao_txt)
	public EditText telephone_quhao_txt;
	@BindView(R.id.telephone_haoma_txt)
	public EditText telephone_haoma_txt;
	@BindView(R.id.telephone_fenji_txt)
	public EditText telephone_fenji_txt;
	@BindView(R.id.city_txt)
	public TextView city_txt;
	@BindView(R.id.tv_location)
	public TextView tv_location;
	@BindView(R.id.address_txt)
	public TextView address_txt;
	@BindView(R.id.zipcode_txt)
	public TextView zipcode_txt;
	@BindView(R.id.save_btn)
	public Button save_btn;
	@BindView(R.id.toolbar)
	public Toolbar toolbar;


	@BindView(R.id.user_name_lable)
	public TextView user_name_lable;
	@BindView(R.id.email_lable)
	public TextView email_lable;
	@BindView(R.id.phone_lable)
	public TextView phone_lable;
	@BindView(R.id.telephone_lable)
	public TextView telephone_lable;
	@BindView(R.id.area_city_lable)
	public TextView area_city_lable;
	@BindView(R.id.address_lable)
	public TextView address_lable;
	@BindView(R.id.zipcode_lable)
	public TextView zipcode_lable;


	/**
	 * The address being edited, always non-null after loadAddress; saveAddress changes it in place
	 * before it is sent.
	 */
	private Address address;
	/**
	 * The region id sent with the address; it stays 0 until loaded, picked or located, and
	 * saveAddress rejects any value <= 0.
	 */
	private int regionId;
	private RegionDatabaseHelper regionDao;
	private RegionLoader cityLoader;
	private CityPickerDialog regionPicker;
	/**
	 * A new client is created on each tap of the locate view; onDestroy stops the most recent one,
	 * if any.
	 */
	public LocationClient locationClient;
	/**
	 * Intent extra, -1 when absent; only the value 1 makes the success event carry the saved id.
	 */
	private int changeUsedAddress;

	/**
	 * Set after the first location message so that repeated callbacks (one request every 1000 ms)
	 * show a toast only once per attempt.
	 */
	private boolean locationFailureNotified;

	@Override
	protected void initData() {
		setSupportActionBar(toolbar);
		setTitle("收货地址");
		// The picker must exist before loadAddress, which calls regionPicker.loadCity for an
		// existing address.
		initRegionPicker();
		loadAddress();
		bindListeners();
		// Logs the screen action under the stored user id, or 0 when none is stored.
		AnalyticsTracker.trackAction(String.valueOf(PreferenceHelper.getLong2(this, "userId", 0l)),"编辑收货地址");
	}

	@Override
	protected void onPause() {
		super.onPause();
		hideKeyboard();
	}

	private void hideKeyboard(){
		AppUtils.hideKeyboard(user_name,getApplicationContext());
		AppUtils.hideKeyboard(email_edit,getApplicationContext());
		AppUtils.hideKeyboard(phone_txt,getApplicationContext());
		AppUtils.hideKeyboard(telephone_quhao_txt,getApplicationContext());
		AppUtils.hideKeyboard(telephone_haoma_txt,getApplicationContext());
		AppUtils.hideKeyboard(telephone_fenji_txt,getApplicationContext());
	}

	private void bindListeners() {
		save_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveAddress();
			}
		});
		tv_location.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clears the once-only flag so this attempt can show its own failure toast.
				locationFailureNotified = false;
				startLocating();
			}
		});
	}

	private void loadAddress() {
		address = getIntent().getParcelableExtra("Address");
		changeUsedAddress = getIntent().getIntExtra("changeUsedAddress", -1);
		if (address == null) {
			address = new Address();
		}

		// A non-null name marks an existing address to prefill; a new one leaves the form empty
		// and regionId at 0.
		if (address.getName() != null) {
			if(address.getSelected()==1){
				tb_default_address.setChecked(true);
			}else{
				tb_default_address.setChecked(false);
			}
			user_name.setText(address.getName());
			email_edit.setText(address.getEmail());
			phone_txt.setText(address.getMobile());
			// The long region id is narrowed to int here and for both loadCity calls.
			regionId = (int) address.getRegionId();
			List<Region> regionInfo = address.getRegionInfo();
			regionPicker.loadCity((int) address.getRegionId());
			// With two or more regions in the chain, the names are joined with a trailing space
			// each, e.g. [A, B, C] gives "A B C ". Otherwise the names are loaded from the region
			// id through the callback.
			if (regionInfo != null && regionInfo.size() > 1) {
				StringBuilder buffer = new StringBuilder();
				for (Region region : regionInfo) {
					buffer.append(region.getName() + " ");
				}
				city_txt.setText(buffer.toString());
			} else {
				cityLoader.loadCity((int) address.getRegionId(), new RegionLoader.CityCallback() {
					@Override
					public void onCityLoaded(City city) {
						// Joins only the non-empty parts, e.g. province P and district D with no
						// city give "P D".
						StringBuilder buffer = new StringBuilder();
						if (!TextUtils.isEmpty(city.getProvince())) {
							buffer.append(city.getProvince());
						}
						if (!TextUtils.isEmpty(city.getCity())) {
							buffer.append(" ").append(city.getCity());
						}
						if (!TextUtils.isEmpty(city.getDistrict())) {
							buffer.append(" ").append(city.getDistrict());
						}
						city_txt.setText(buffer.toString());
					}
				});

			}
			address_txt.setText(address.getStreet());
			zipcode_txt.setText(String.valueOf(address.getZipCode()));
			telephone_quhao_txt.setText(address.getTelephone().getAreaCode());
			telephone_haoma_txt.setText(address.getTelephone().getTelephoneNum());
			telephone_fenji_txt.setText(address.getTelephone().getOrderTelephone());
		}
	}

	/**
	 * Reads the field texts first, then validates them top to bottom. Each failure writes an error
	 * message to that field's label in the error colour and returns. Only the first failing field
	 * is marked, and later labels keep their earlier state. A passing field restores its label
	 * text and grey colour.
	 */
	public void saveAddress() {

		String receiveName = user_name.getText().toString();
		String email = email_edit.getText().toString();
		String mobile = phone_txt.getText().toString();
		String zipCode = zipcode_txt.getText().toString();
		String streeAddress = address_txt.getText().toString();


		Telephone telephone = new Telephone();
		String areaCode = telephone_quhao_txt.getText().toString();
		String telephoneNum = telephone_haoma_txt.getText().toString();
		String order_telephone = telephone_fenji_txt.getText().toString();
		// An exception from validation, copying or sending is printed and swallowed, which leaves
		// the screen open.
		try {
			if (TextUtils.isEmpty(receiveName)) {
				user_name_lable.setText("必须填写收件人");
				user_name_lable.setTextColor(Color.parseColor("#ed1c24"));
				return;
			}
			if (Validator.containsSpecialChars(receiveName)) {
				user_name_lable.setText("收件人包含了特殊字符");
				user_name_lable.setTextColor(Color.parseColor("#ed1c24"));
				return;
			} else {
				user_name_lable.setText("收件人");
				user_name_lable.setTextColor(Color.parseColor("#999999"));
			}


			if (TextUtils.isEmpty(email)) {
				email_lable.setText("必须填写邮箱");
				email_lable.setTextColor(Color.parseColor("#ed1c24"));
				return;
			}
			if (!Validator.isEmail(email)) {
				email_lable.setText("邮箱格式不正确");
				email_lable.setTextColor(Color.parseColor("#ed1c24"));
				return;
			}else{
				email_lable.setText("邮箱");
				email_lable.setTextColor(Color.parseColor("#999999"));

			}


			if (TextUtils.isEmpty(mobile)) {
				phone_lable.setText("必须填写手机号");
				phone_lable.setTextColor(Color.parseColor("#ed1c24"));
				return;
			}
			if(!TextUtils.isEmpty(mobile)){
				if (!Validator.isMobile(mobile)) {
					phone_lable.setText("请输入正确的手机的号码");
					phone_lable.setTextColor(Color.parseColor("#ed1c24"));
					return;
				}else{
					phone_lable.setText("手机号");
					phone_lable.setTextColor(Color.parseColor("#999999"));

				}
			}



			// The landline is validated only when area code and number are both filled in; the
			// extension is optional. With either part empty, the parts are saved as typed.
			if (!TextUtils.isEmpty(areaCode) && !TextUtils.isEmpty(telephoneNum)) {
				// Builds the string the validator checks, e.g. area 010, number 12345678 and
				// extension 99 give "010-12345678-99", and without an extension "010-12345678".
				String completePhone = areaCode + "-" + telephoneNum + (!TextUtils.isEmpty(order_telephone) ? ("-" + order_telephone) : "");
				if (!Validator.isValidTelephone(completePhone)) {
					telephone_lable.setText("固定电话格式不正确");
					telephone_lable.setTextColor(Color.parseColor("#ed1c24"));
					return;
				}else{
					telephone_lable.setText("固定电话");
					telephone_lable.setTextColor(Color.parseColor("#999999"));
				}
			}


			// Catches an address whose region was never loaded, picked or located.
			if (regionId <= 0) {
				area_city_lable.setText("必须填写省份、城市、县区");
				area_city_lable.setTextColor(Color.parseColor("#ed1c24"));
				return;
			}else{
				area_city_lable.setText("省份、城市、县区");
				area_city_lable.setTextColor(Color.parseColor("#999999"));
			}

			if (TextUtils.isEmpty(streeAddress)) {
				address_lable.setText("必须填写详细地址");
				address_lable.setTextColor(Color.parseColor("#ed1c24"));
				return;
			}
			if (Validator.containsSpecialChars(streeAddress)) {
				address_lable.setText("详细地址里包含了特殊字符");
				address_lable.setTextColor(Color.parseColor("#ed1c24"));
				return;

			}else{
				address_lable.setText("详细地址");
				address_lable.setTextColor(Color.parseColor("#999999"));

			}


			if (TextUtils.isEmpty(zipCode)) {
				zipcode_lable.setText("必须填写邮政编码");
				zipcode_lable.setTextColor(Color.parseColor("#ed1c24"));
				return;
			}
			// A non-empty code that fails the format check marks the label and stops before
			// anything is copied.
			if (!Validator.isValidZipCode(zipCode)) {
				zipcode_lable.setTextColor(Color.parseColor("#ed1c24"));
				zipcode_lable.setText("邮政编码格式错误");
				return;
			}

			zipcode_lable.setText("邮政编码");
			zipcode_lable.setTextColor(Color.parseColor("#999999"));

			// The default toggle is stored as 1 or 0.
			if(tb_default_address.isChecked()){
				address.setSelected(1);
			}else{
				address.setSelected(0);
			}

			address.setName(receiveName);
			address.setEmail(email);
			address.setMobile(mobile);
			if (regionId > 0) {
				address.setRegionId(regionId);
			}
			address.setZipCode(zipCode);
			address.setStreet(streeAddress);
			// The landline parts are stored as typed, even when empty.
			telephone.setAreaCode(areaCode);
			telephone.setTelephoneNum(telephoneNum);
			telephone.setOrderTelephone(order_telephone);
			address.setTelephone(telephone);
			submitAddress();
		}catch(Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * Sends the updated address through the shared post client. The response handler casts the
	 * result to ResponseQuery, and only status 0 leads to the event and to finish.
	 */
	private void submitAddress() {
		ShippingAddressSubmitRequestQuery requestQuery = new ShippingAddressSubmitRequestQuery();
		requestQuery.setAddress(address);
		LogUtil.d("修改收货地址"+address.getSelected());

		App.getPostClient().send(requestQuery,new AIIResponse(this,true){
			@Override
			public void onSuccess(Object data, int what) {
				handleSubmitResponse((ResponseQuery)data,what);
			}

			public void handleSubmitResponse(ResponseQuery responseQuery,int what){
				if(responseQuery.getStatus()==0){
					LogUtil.d("protocol提交收货地址"+responseQuery.getId());
					SasaEventInfo eventInfo = new SasaEventInfo();
					eventInfo.setType("updateAddressList");
					// When the caller passed changeUsedAddress 1, the event carries a new Address
					// holding only the id the server returned. Otherwise the event has no data.
					if(changeUsedAddress==1){
						Address address = new Address();
						address.setId(responseQuery.getId());
						eventInfo.setData(address);
					}
					EventBus.getDefault().post(eventInfo);
					// The loading dialog is dismissed before the activity finishes.
					dismissLoadingDialog();
					DeliveryAddressEditActivity.this.finish();
				}
			}


		});
	}

	/**
	 * Shows a loading dialog, then creates, configures and starts a new client. Results arrive on
	 * a new LocationReceiver, which stops the client once it has handled a fix.
	 */
	public void startLocating() {
		showLoadingDialog("正在定位...", this);
		locationClient = new LocationClient(getApplicationContext());
		configureLocationClient();
		locationClient.registerLocationListener(new LocationReceiver());
		locationClient.start();
	}

	/**
	 * Requests high-accuracy fixes with GPS and address details. onReceiveLocation needs the
	 * address details because it reads province, city, district and street.
	 */
	private void configureLocationClient() {
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); //设置定位模式
		option.setOpenGps(true); //打开Gps
		option.setCoorType("bd09ll"); //返回百度经纬度坐标系：bd09ll
		option.setScanSpan(1000);  //Time interval of Thread Location Request
		option.setIsNeedAddress(true); //返回地址信息
		option.setAddrType("all");// 设置地址类型,可用于获取详细地址
		locationClient.setLocOption(option);
	}


	@Override
	protected void onDestroy() {
		// Null when locating never started.
		if (locationClient != null) {
			locationClient.stop();
		}
		super.onDestroy();
	}

	private void initRegionPicker() {
		// Sets up the region database used to look up located names, the async loader used to
		// prefill names, and the picker with its area level shown.
		regionDao = RegionDatabaseHelper.getInstance(getApplicationContext());
		cityLoader = new RegionLoader(this);
		regionPicker = new CityPickerDialog(this);
		regionPicker.setAreaVisible(true);
		regionPicker.setSelectionListener(new CityPickerDialog.OnCitySelectedListener() {
			@Override
			public void onCitySelected(EctoolsRegion province, EctoolsRegion city, EctoolsRegion area) {
				StringBuilder buffer = new StringBuilder();
				if (province != null) {
					buffer.append(province.getName());
				}
				if (city != null) {
					buffer.append(" ");
					buffer.append(city.getName());
					// The deepest chosen level wins, e.g. province P, city C (id 10) and area A
					// (id 25) give "P C A" and regionId 25; with no area, regionId is 10.
					regionId = city.getId();
				}
				if (area != null) {
					buffer.append(" ");
					buffer.append(area.getName());
					regionId = area.getId();
				}
				city_txt.setText(buffer.toString());
			}
		});
		city_txt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The keyboard is hidden before the dialog opens.
				hideKeyboard();
				regionPicker.show();
			}
		});
	}


	/**
	 * Stops the client and dismisses the dialog that startLocating showed.
	 */
	private void stopLocating() {
		locationClient.stop();
		dismissLoadingDialog();
	}

	private class LocationReceiver implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation bdLocation) {

			// Returns before any handling when isLoggedIn() is false.
			if (!isLoggedIn())
				return;
			LogUtil.i("定位错误码", bdLocation.getLocType() + "");
			// After any of these failures the code still goes on to read the address fields. An
			// empty province or city then ends handling at the check below.
			if (bdLocation.getLocType() == BDLocation.TypeNetWorkException || bdLocation.getLocType() == BDLocation.TypeCriteriaException) {
				if (!locationFailureNotified)
					AppUtils.showToast("请开启手机定位服务");
				locationFailureNotified = true;
				stopLocating();
			}else if(bdLocation.getLocType()==BDLocation.TypeServerError){
				if (!locationFailureNotified)
					AppUtils.showToast("服务端网络定位失败");
				locationFailureNotified = true;
				stopLocating();
			} else if(!NetworkUtils.isNetworkConnected(DeliveryAddressEditActivity.this)){
				if (!locationFailureNotified)
					AppUtils.showToast("当前网络不可用,请开启网络");
				locationFailureNotified = true;
				stopLocating();
			}
			String city = bdLocation.getCity();
			String district = bdLocation.getDistrict();
			String province = bdLocation.getProvince();
			// A fix that lacks province or city leaves the form untouched and keeps the
			// client running.
			if (TextUtils.isEmpty(city)
					|| TextUtils.isEmpty(province)) {
				return;
			}
			// Removes every occurrence of the two suffix characters from the province name, which
			// is used only for the displayed region text.
			province = province.replace("市", "").replace("省", "");
			String street = bdLocation.getStreet();
			String streetNumber = bdLocation.getStreetNumber();
			EctoolsRegion districtRegion = null;
			// Looks up the region by district name when one is present, otherwise by city name,
			// taking the first match.
			if (!TextUtils.isEmpty(district)) {
				List<EctoolsRegion> districtRegions = regionDao.getRegionsByExactName(district);
				if (districtRegions != null) {
					if (districtRegions.size() == 1) {
						districtRegion = districtRegions.get(0);
					} else {
						// several districts share the name: pick the one whose parent is the located city
						for (EctoolsRegion region : districtRegions) {
							EctoolsRegion parent = regionDao.getRegionById(region.getParentId());
							// Among several matches, the last one whose parent is named like the
							// located city wins.
							if (parent != null && parent.getName().equals(city)) {
								districtRegion = region;
							}
						}
					}
				}
			} else if (!TextUtils.isEmpty(city)) {
				List<EctoolsRegion> districtRegions = regionDao.getRegionsByExactName(city);
				if (districtRegions != null && districtRegions.size() > 0) {
					districtRegion = districtRegions.get(0);
				}
			}
			// A match sets regionId and the picker's selection, shows "province city [district]",
			// and fills the street line with the street and number joined with no separator.
			if (districtRegion != null) {
				regionId = districtRegion.getId();
				regionPicker.loadCity(regionId);
				String locationAddress = province + " " + city + (TextUtils.isEmpty(district) ? "" : " " + district);
				city_txt.setText(locationAddress);
				address_txt.setText(street + streetNumber);
			} else {
				// When no region matches, the location counts as outside the delivery area, and
				// the toast is shown once.
				if (!locationFailureNotified)
					AppUtils.showToast("当前定位到的地址不在我们的送货范围内");
				locationFailureNotified = true;
			}
			// Any fix that gets past the empty-name check ends with the client stopped and the
			// dialog dismissed.
			locationClient.stop();
			stopLocating();
		}
	}
}
