package unnamed;

import com.ixdedor.mobilecard.hce.api.ApiInfo;

public interface ApiHandler {
	/**
	 * API 처리
	 * @param apiInfo
	 * @return
	 */
	public String handle(ApiInfo apiInfo);
	
}
