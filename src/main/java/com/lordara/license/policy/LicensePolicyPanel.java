/*
 * Console menu screen for building a license policy file. It keeps an in-memory list of
 * ProductLicense entries, one of which may be named COMMON. The operator can start fresh or load a
 * file, edit the common part and products through LicenseEditPanel, preview the merged policy, and
 * save a written result. onAction dispatches on which registered component fired, and every branch
 * reads or replaces the shared licenses list. Loading goes through LicenseFileLoader and
 * Console.parseLicenses; saving serialises the list with writeLicense, runs LicenseValidator
 * checks, then writes the buffered bytes to disk.
 */
package com.lordara.license.policy;

import com.lordara.license.KSDateFormat;
import com.lordara.license.LicenseException;
import com.lordara.license.LicenseFileLoader;
import com.lordara.license.cons.ActionEvent;
import com.lordara.license.cons.Menu;
import com.lordara.license.crypto.CryptoException;
import com.lordara.license.crypto.CryptoService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

class LicensePolicyPanel extends MenuScreen {
	
	/**
	 * Product templates from LicenseValidator.loadProducts, shared by every instance of this
	 * screen; a null result leaves it null, so the next add attempt tries loading again.
	 */
	private static ArrayList productCache = null;
	
	/**
	 * Working list being edited; cleared for a new file, replaced wholesale by a successful load,
	 * and reset to an empty list when a load fails.
	 */
	private ArrayList licenses = new ArrayList();
	
	/**
	 * Its valueMap receives the absolute path of the opened file under the selected item's key,
	 * and the load step reads the path back from there.
	 */
	OptionList fileList = null;
	private Menu commonMenu = null;
	private Menu addProductMenu = null;
	private Menu deleteProductMenu = null;
	private Menu editProductMenu = null;
	private OptionList previewList = null;
	Menu createMenu = null;
	
	/**
	 * Builds the seven components in the order of the numbered help text and registers this screen
	 * as the listener of each, so their events all reach onAction.
	 */
	protected LicensePolicyPanel() {
		super("라이센스 파일 관리");
		
		// (1) 라이센스 파일 옵션
		fileList = new OptionList("라이센스 파일");
		fileList.addList("새 파일");
		fileList.addInputList("파일 열기", "!.파일 이름 입력(입력이 없을 경우 \"lordara.lic\"로 지정됨)");
		fileList.setSelectLoop(false);
		
		// (2) 공통부 입력
		commonMenu = new Menu("공통부 입력");
		// (3) 상품의 라이센스 인스턴스 추가
		addProductMenu = new Menu("제품 라이센스 정보 추가");
		// (4) 상품의 라이센스 인스턴스 삭제
		deleteProductMenu = new Menu("제품 라이센스 정보 삭제");
		// (5) 상품의 라이센스 인스턴스 수정
		editProductMenu = new Menu("제품 라이센스 정보 편집");
		// (6) 결과의 미리보기
		previewList = new OptionList("미리 보기");
		previewList.addList("실제처리정책");
		previewList.addList("저장될원문");
		previewList.setValuePrint(false);
		
		// - 생성
		createMenu = new Menu("라이센스 파일 생성");
		
		addComponent(fileList);
		addComponent(commonMenu);
		addComponent(addProductMenu);
		addComponent(deleteProductMenu);
		addComponent(editProductMenu);
		addComponent(previewList);
		addComponent(createMenu);
		
		// 이벤트 리스너 설정
		fileList.addActionListener(this);
		commonMenu.addActionListener(this);
		addProductMenu.addActionListener(this);
		deleteProductMenu.addActionListener(this);
		editProductMenu.addActionListener(this);
		previewList.addActionListener(this);
		createMenu.addActionListener(this);
	}
	
	// 라이센스 내용을 스트림에 기록하는 로직
	private void writeLicense(long challenge, String secret, ByteArrayOutputStream os) throws CryptoException, IOException {
		// 실행 전에 공통부가 존재하는지 파악한다.
		for (int i = 0; i < licenses.size(); i++) {
			ProductLicense pl = (ProductLicense)licenses.get(i);
			// Any entry named COMMON is moved to index 0 and stamped with the current time: as its
			// create date if it has none, otherwise as its update date.
			if (pl.getName().equals("COMMON")) {
				// 공통부 제품이 몇 번째인지 상관없이 제일 위에 놓는다.
				licenses.remove(pl);
				licenses.add(0, pl);
				Date date = new Date();
				if (pl.getCreateDate() == null) {
					// 처음 공통부를 생성한다면 이제 시간을 넣는다.
					pl.setCreateDate(date);
				} else {
					// 이미 존재하던 공통부라면 역시 변경시간을 넣는다.
					pl.setUpdateDate(date);
				}
			}
		}
		
		// Each entry's toString is followed by a "!" line, e.g. entries A and B give A's text,
		// "!\n", B's text, "!\n"; LicenseWriter then produces the output from this text, the
		// challenge and the secret.
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < licenses.size(); i++) {
			sb.append(licenses.get(i).toString());
			sb.append("!\n");
		}
		// 로직에 의한 정보를 가져왔으니 이 정보를 라이센스 라이터를 통하여 내부에서 산출한다.
		LicenseWriter writer = new LicenseWriter(sb.toString());
		
		// Output goes only into the caller's in-memory buffer, so a failure here leaves no partial
		// file on disk.
		writer.write(challenge, secret, os);
	}
	
	/**
	 * On an empty list it tells the user, waits for Enter and returns false; callers return early
	 * on false, and console output failures are rethrown unchecked.
	 */
	private boolean hasLicenses() {
		// 맵핑된 라이센스 정보가 있어야 한다.
		if (licenses.size() == 0) {
			try {
				Console.out.println("맵핑되어 있는 정보가 없습니다.");
			} catch (Exception e) {
				e.printStackTrace();
				throw new RuntimeException(e.toString());
			}
			Console.pause(null);
			return false;
		}
		return true;
	}
	
	/**
	 * Labels are "name : description", with the description omitted when null, in list order, so
	 * the returned index addresses licenses directly; -1 comes back when the list is empty.
	 */
	private int selectLicense() {
		if (!hasLicenses()) return -1;
		
		String[] values = new String[licenses.size()];
		for (int i = 0; i < licenses.size(); i++) {
			ProductLicense pl = (ProductLicense)licenses.get(i);
			String command = pl.getName();
			if (pl.getDescription() != null) {
				command += " : " + pl.getDescription();
			}
			values[i] = command;
		}
		return Console.select(values);
	}
	
	/**
	 * Prints help text numbered to match the components added in the constructor, then waits for
	 * the user.
	 */
	@Override
	public final void showHelp() {
		try {
			Console.out.println(
			"\n\n\n\t(!) 데이터 입력 방법" +
			"\n\t\t- ." +
			"\n\t(1) 라이센스 파일" +
			"\n\t\t- '새 파일', '파일 열기' 을 선택합니다." +
			"\n\t\t- 특정 위치에 존재하는 라이센스파일을 생성(편집)합니다." +
			"\n\t(2) 공통부 입력" +
			"\n\t\t- 라이센스 정책 파일의 공통부를 편집합니다." +
			"\n\t\t- 대상이 되는 업체 또는 기관의 도메인명과 서비스명을 입력합니다." +
			"\n\t\t- 또한 공통부의 모든 정보는 각 제품의 라이센스 정보에 래핑됩니다." +
			"\n\t\t예를 들면 A제품의 정보에 확인주기(check.period)정보가 없을 경우" +
			"\n\t\t라이센스 검증 모듈은 공통부의 확인주기 정보를 A제품의 정보로 인식합니다." +
			"\n\t(3) 제품 라이센스 정보 추가" +
			"\n\t\t- 허가된 제품에 대한 라이센스 정보를 추가합니다." +
			"\n\t(4) 제품 라이센스 정보 삭제" +
			"\n\t\t- 선택된 라이센스 제품 정보를 삭제합니다." +
			"\n\t(5) 제품 라이센스 정보 편집" +
			"\n\t\t- 선택된 라이센스 제품 정보를 편집합니다." +
			"\n\t(6) 미리 보기" +
			"\n\t\t- 입력된 정보를 라이센스 정책 파일로 만들기 위해 미리보기를 실행합니다." +
			"\n\t(7) 라이센스 파일 생성" +
			"\n\t\t- 라이센스 파일을 생성합니다." +
			"\n");
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}
		Console.pause(null);
	}
	
	/**
	 * The source component is matched by equals and one branch runs; a source matching none of
	 * them does nothing. Branches that open LicenseEditPanel give it the live entry plus a copy in
	 * backup, refresh it, then switch panels.
	 */
	@Override
	public final void onAction(ActionEvent evt) {
		Object src = evt.getSource();
		// (1) 라이센스 파일을 선택하여야 한다.
		if (src.equals(fileList)) {
			int fOption = fileList.getSelectedIndex();
			// Index 1 is handled as the new-file choice and discards every entry without asking.
			if (fOption == 1) {
				// 새 파일을 만든다.
				licenses.clear();
				return;
			} else if (fOption == 2) {
				// 라이센스 파일의 이름을 입력받는다.
				String fName = evt.getInput();
				if (fName.trim().equals("")) {
					// Empty input falls back to "lordara.lic", resolved against the working
					// directory.
					fName = "lordara.lic";
				}
				File file = new File(fName);
				
				// isFile is false for a missing path and for a directory, so both are rejected and
				// the selection cleared.
				if (!file.isFile()) {
					// 파일이 없을 경우 리턴시킨다.
					fileList.setSelected(-1);
					Console.pause(file.getAbsolutePath() + " 는 존재하지 않습니다. Enter키를 입력하십시오.");
					return;
				}
				
				String message = "불러올 파일 : " + file.getAbsolutePath();
				try {
					Console.out.println(message);
				} catch (Exception e) {
					e.printStackTrace();
					throw new RuntimeException(e.toString());
				}
				if (!Console.confirm("이전에 작업한 정보는 모두 취소됩니다. 계속하여 파일을 읽습니까?")) {
					fileList.setSelected(-1);
					return;
				}
				// 선택된 항목에 파일 경로를 기록한다.
				String absolutePath = file.getAbsolutePath();
				// The absolute path is stored under the selected item's key, and the loading block
				// below reads it back from valueMap rather than using file directly.
				String selected = fileList.getSelected();
				if (selected != null) {
					fileList.valueMap.put(selected, absolutePath);
				}
				
				// 라이센스 파일의 정보를 가져와서 맵핑시킨다.
				FileInputStream fis = null;
				try {
					OptionList list = fileList;
					if (list == null) throw new LicenseException(LicenseException.INVALID_PRODUCT);
					String selectedItem = list.getSelected();
					// With no selected item or no stored path, fis stays null and
					// INVALID_LICENSEFILE is thrown into the outer catch.
					String path = (selectedItem == null) ? null : (String)list.valueMap.get(selectedItem);
					if (path != null) {
						fis = new FileInputStream(path);
					}
					if (fis == null) throw new LicenseException(LicenseException.INVALID_LICENSEFILE);
					LicenseFileLoader loader = new LicenseFileLoader();
					try {
						// A LicenseException from load does not stop by itself: the user may keep
						// reading after a bad signature or another validation error, and declining
						// returns with licenses untouched while finally still closes the stream.
						loader.load(fis);
					} catch (LicenseException le) {
						le.printStackTrace();
						if (le.getErrorCode() == LicenseException.INVALID_SIGN) {
							// 전자서명 확인은 불가능 한 경우이다. 무시하고 실행할지 묻는다.
							if (!Console.confirm("전자서명이 올바르지 않습니다. 계속 읽으시겠습니까?")) return;
						} else {
							le.printStackTrace();
							// 그 외의 오류도 계속 읽을지 묻는다.
							if (!Console.confirm("라이센스 검증 오류가 발생하였습니다. 계속 읽으시겠습니까?")) return;
						}
					}
					// 로딩된 정보를 메모리로 올린다.
					String content = loader.getContent().toString();
					Console c = new Console();
					// Parsed entries replace the whole list, which is the loss of earlier work the
					// confirm above warned about.
					licenses = c.parseLicenses(content);
					try {
						Console.out.println("정상적으로 정보를 읽어들였습니다");
					} catch (Exception e) {
						e.printStackTrace();
						throw new RuntimeException(e.toString());
					}
					Console.pause(null);
				} catch (Exception e) {
					e.printStackTrace();

					if (fileList != null) {
						fileList.setSelected(-1);
					}
					licenses = new ArrayList();
				} finally {
					if (fis != null) {
						try { fis.close(); } catch (Exception ie) {}
					}
				}
				return;
			}
		} else if (src.equals(commonMenu)) {
			// The loop does not break, so if several entries are named COMMON the last one is
			// edited; with none, a new one is appended at the end.
			ProductLicense common = null;
			for (int i = 0; i < licenses.size(); i++) {
				ProductLicense pl = (ProductLicense)licenses.get(i);
				if (pl.getName().equals("COMMON")) {
					common = pl;
				}
			}
			if (common == null) {
				// 공통부를 목록에 등록한다.
				common = new ProductLicense("COMMON");
				licenses.add(common);
			}
			// When findPanel returns null the COMMON entry has still been added, but no editor
			// opens.
			LicenseEditPanel ep = (LicenseEditPanel)findPanel(LicenseEditPanel.class);
			if (ep != null) {
				ep.license = common;
				ep.backup = ep.license.copy();
				ep.refresh();
				evt.getSystem().setPanel(ep);
			}
		// (3) 상품의 라이센스 인스턴스 추가
		} else if (src.equals(addProductMenu)) {
			if (productCache == null) {
				// 정보를 가져오는 부분
				productCache = LicenseValidator.loadProducts(); 
				if (productCache == null) {
					Console.pause("표현할 제품정보가 없습니다");
					return;
				}
			}
			// One extra slot at the end holds the manual-entry choice; e.g. with 3 cached
			// products, indices 0 to 2 pick products and 3 asks for a name.
			String[] values = new String[productCache.size()+1];
			for (int i = 0; i < productCache.size(); i++) {
				ProductLicense pl = (ProductLicense)productCache.get(i);
				String command = pl.getName();
				values[i] = command;
			}
			values[values.length-1] = "(제품명 직접입력)";
			try {
				Console.out.println("추가할 제품을 선택하십시오");
			} catch (Exception e) {
				e.printStackTrace();
				throw new RuntimeException(e.toString());
			}
			int index = Console.select(values);
			if (index == -1) return;
			else {
				ProductLicense pl = null;
				// Cached templates are copied so later edits do not change the shared cache; a
				// blank or null manual name cancels without adding.
				if (index >= (values.length-1)) {
					String pName = Console.input("제품명 입력 : ");
					if (pName == null || pName.trim().equals("")) return;
					pl = new ProductLicense(pName);
				} else {
					pl = ((ProductLicense)productCache.get(index)).copy();
				}
				// The entry joins the list before editing, so it stays there even if no editor
				// panel is found.
				licenses.add(pl);
				
				LicenseEditPanel ep = (LicenseEditPanel)findPanel(LicenseEditPanel.class);
				if (ep != null) {
					ep.license = pl;
					ep.backup = ep.license.copy();
					ep.refresh();
					evt.getSystem().setPanel(ep);
				}
			}
		// (4) 상품의 라이센스 인스턴스 삭제
		} else if (src.equals(deleteProductMenu)) {
			int index = selectLicense();
			if (index == -1) return;
			else {
				ProductLicense common = (ProductLicense)licenses.get(index);
				// COMMON is refused here; only product entries can be deleted.
				if (common.getName().equals("COMMON")) {
					try {
						Console.out.println("공통부는 삭제할 수 없습니다");
					} catch (Exception e) {
						e.printStackTrace();
						throw new RuntimeException(e.toString());
					}
					Console.pause(null);
					return;
				}
				String productId = common.getName() +
						(common.getDescription() != null ? " : " + common.getDescription() : "");
				String info = common.toString();
				try {
					Console.out.println(info);
				} catch (Exception e) {
					e.printStackTrace();
					throw new RuntimeException(e.toString());
				}
				// The index from selectLicense matches list order because nothing changes the list
				// between the selection and this removal.
				if (Console.confirm("위 의 제품정보(" + productId + ")를 삭제합니까")) {
					licenses.remove(index);
				}
			}
		// (5) 상품의 라이센스 인스턴스 수정
		} else if (src.equals(editProductMenu)) {
			int index = selectLicense();
			if (index == -1) return;
			else {
				ProductLicense common = (ProductLicense)licenses.get(index);
				// 공통부의 정보를 직접 편집하려는 선택이라면 빠져 나간다.
				if (common.getName().equals("COMMON")) {
					try {
						Console.out.println("\"메뉴의 \"공통부 입력\"을 선택하십시오.");
					} catch (Exception e) {
						e.printStackTrace();
						throw new RuntimeException(e.toString());
					}
					Console.pause(null);
					return;
				}
				LicenseEditPanel ep = (LicenseEditPanel)findPanel(LicenseEditPanel.class);
				if (ep != null) {
					ep.license = common;
					ep.backup = ep.license.copy();
					ep.refresh();
					evt.getSystem().setPanel(ep);
				}
			}
		// (6) 결과의 미리보기
		} else if (src.equals(previewList)) {
			// Preview requires at least one entry; index 1 shows the effective policy and index 2
			// the raw entry text.
			if (!hasLicenses()) return;
			int index = previewList.getSelectedIndex();
			if (index == -1) return;
			
			StringBuffer sb = new StringBuffer();
			// The effective view works on copies: every non-COMMON copy is merged with the COMMON
			// copy through applyCommon, then COMMON is dropped, so the live list is never altered.
			if (index == 1) {
				// 제품을 순서대로 묶는 부분이다. 이제 공통부의 정보를 바탕으로 각각의 모듈을 합친다.
				sb.append("\n * 도메인 : " + ((ProductLicense)licenses.get(0)).getDomain());
				sb.append("\n * 라이센스 제품 목록 : ");
				
				ArrayList productInfo = new ArrayList();
				
				// 우선 각 제품 정보를 복사한다.
				for (int i = 0; i < licenses.size(); i++) {
					productInfo.add(((ProductLicense)licenses.get(i)).copy());
				}
				// 공통부를 찾는 부분이다.
				ProductLicense common = null;
				for (int i = 0; i < productInfo.size(); i++) {
					ProductLicense pl = (ProductLicense)productInfo.get(i);
					if (pl.getName().equals("COMMON")) {
						common = pl;
						break;
					}
				}
				if (common == null) {
					// 구동시킬 수가 없다. 공통부를 추가해야한다.
					Console.pause("공통부를 입력하여 주시기 바랍니다");
					return;
				}
				// 이제 찾을 수 있다. 찾아서 하나씩 업데이트 적용한다.
				for (int i = 0; i < productInfo.size(); i++) {
					ProductLicense pl = (ProductLicense)productInfo.get(i);
					if (!pl.getName().equals("COMMON")) {
						// 공통부가 아니면 공통부의 값을 가지고 업데이트 처리한다.
						pl.applyCommon(common);
					}
				}
				// 공통부제거를 처리한다.
				productInfo.remove(common);
				
				for (int i = 0; i < productInfo.size(); i++) {
					ProductLicense pl = (ProductLicense)productInfo.get(i);
					sb.append("\n\t-" + pl.getName() + " : " + pl.getDescription());
					// IP 수준 및 허용 IP를 표현한다.
					ArrayList list = pl.getAllowedIps();
					// Level 0 or a null list prints no check, 1 prints warning, 2 prints blocking;
					// any other value prints no level line, though allowed IPs are still listed
					// when present.
					if (list == null || pl.getIpCheckLevel() == 0) {
						sb.append("\n\t\t-IP 검증 수준 : " + "검증안함");
					} else if (pl.getIpCheckLevel() == 1) {
						sb.append("\n\t\t-IP 검증 수준 : " + "경고출력");
					} else if (pl.getIpCheckLevel() == 2) {
						sb.append("\n\t\t-IP 검증 수준 : " + "차단");
					}
					if (list != null) {
						for (int j = 0; j < list.size(); j++) {
							sb.append("\n\t\t\t-허용호스트IP : " + list.get(j));
						}
					}
					// API 수준 및 허용 API를 표현한다.
					list = pl.getAllowedApis();
					// Same mapping for allowed APIs, except that any level at or below 0 counts as
					// no check.
					if (list == null || pl.getAllowedApiLevel() <= 0) {
						sb.append("\n\t\t-API 허용 수준 : " + "검증안함");
					} else if (pl.getAllowedApiLevel() == 1) {
						sb.append("\n\t\t-API 허용 수준 : " + "경고출력");
					} else if (pl.getAllowedApiLevel() == 2) {
						sb.append("\n\t\t-API 허용 수준 : " + "차단");
					}
					if (list != null) {
						for (int j = 0; j < list.size(); j++) {
							sb.append("\n\t\t\t-허용 API : " + list.get(j));
						}
					}
					// API 수준 및 차단 API를 표현한다.
					list = pl.getBlockedApis();
					if (list == null || pl.getBlockedApiLevel() <= 0) {
						sb.append("\n\t\t-API 차단 수준 : " + "검증안함");
					} else if (pl.getBlockedApiLevel() == 1) {
						sb.append("\n\t\t-API 차단 수준 : " + "경고출력");
					} else if (pl.getBlockedApiLevel() == 2) {
						sb.append("\n\t\t-API 차단 수준 : " + "차단");
					}
					if (list != null) {
						for (int j = 0; j < list.size(); j++) {
							sb.append("\n\t\t\t-차단 API : " + list.get(j));
						}
					}
					// 유효기간 수준을 표현한다.
					if (pl.getStartDate() == null || pl.getEndDate() == null || pl.getPeriodCheckLevel() == 0) {
						sb.append("\n\t\t-유효기간 검증 수준 : " + "검증안함");
					} else if (pl.getPeriodCheckLevel() == 1) {
						sb.append("\n\t\t-유효기간 검증 수준 : " + "경고출력");
					} else if (pl.getPeriodCheckLevel() == 2) {
						sb.append("\n\t\t-유효기간 검증 수준 : " + "차단");
					}
					if (pl.getStartDate() != null && pl.getEndDate() != null) {
						KSDateFormat df = new KSDateFormat("yyyy.MM.dd");
						sb.append("\n\t\t\t-유효기간 시작일 : " + df.format(pl.getStartDate()));
						sb.append("\n\t\t\t-유효기간 만료일 : " + df.format(pl.getEndDate()));
					}
				}
			} else if (index == 2) {
				for (int i = 0; i < licenses.size(); i++) {
					sb.append(licenses.get(i).toString());
				}
			}
			
			try {
				Console.out.println(sb.toString());
			} catch (Exception e) {
				e.printStackTrace();
				throw new RuntimeException(e.toString());
			}
			Console.pause(null);
		// (7) 라이센스 파일 생성
		} else if (src.equals(createMenu)) {
			if (!hasLicenses()) return;
			// (1) challenge key를 생성한다.
			long challenge = CryptoService.generateChall();
			String message = "Challenge : " + challenge;
			try {
				Console.out.println(message);
			} catch (Exception e) {
				e.printStackTrace();
				throw new RuntimeException(e.toString());
			}
			String secretKey = Console.input("H.SECRET").trim();
			
			// (2) 입력받은 정보로 라이센스 내용을 작성한다.
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			// The license is written before validation, so writeLicense has already moved COMMON
			// to the front and stamped its date when the validator runs, even if the user cancels
			// later.
			try {
				writeLicense(challenge, secretKey, bos);
			} catch (Exception e) {
				try {
					Console.out.println("Invalid code");
				} catch (Exception e1) {
					e1.printStackTrace();
					throw new RuntimeException(e1.toString());
				}
				Console.pause(null);
				return;
			}
			
			// 미리 저장하기 전에 로직에 의한 유효성 검증을 실시한다.
			LicenseValidator validator =
				new LicenseValidator(licenses, evt.getSystem().getOutputHandle());
			
			// 유효성을 검증하지 못하면 종료한다.
			if (!validator.checkStructure()) {
				Console.pause(null);
				return;
			}
			if (!validator.checkRequired()) {
				Console.pause(null);
				return;
			}
			if (!validator.checkInput()) {
				if (!Console.confirm("입력 오류를 무시하고 계속하시겠습니까?")) {
					return;
				}
			}
			
			// Empty input falls back to "lordara.lic", the same default as the open action.
			String fName = Console.input("저장할 파일 경로 및 이름");
			// Empty input falls back to the same default name used by the open action.
			if (fName.trim().equals("")) {
				fName = "lordara.lic";
			}
			
			File file = new File(fName);
			// Declining returns with nothing written; confirming opens the file for output, which
			// replaces any existing content at that path.
			if (!Console.confirm(file.getAbsolutePath() + " 으로 저장합니다. 계속하시겠습니까?")) return;
			
			// 파일로 출력한다.
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(file);
				// The bytes written are exactly those buffered before validation.
				fos.write(bos.toByteArray());
				fos.flush();
				try {
					Console.out.println("정상 처리 되었습니다.");
				} catch (Exception e) {
					e.printStackTrace();
					throw new RuntimeException(e.toString());
				}
				Console.pause(null);
			} catch (Exception e) {
				e.printStackTrace();
				Console.pause(null);
			} finally {
				if (fos != null) {
					try { fos.close(); } catch (Exception ie) {}
				}
			}
			return;
		}
	}
}
