package com.melvivio.nfilter;

/** nFilter R
 * <p/>
 * nFilter 리소스 프로퍼티
 * <p/>
 */
public final class R {
    private R() {
    }
    /**
     * nFilter Color
     */
    public static final class color {
        private color() {
        }

        public static final int nf_serial_num_btn_boder  = 2131099938;  // button border
        public static final int nf_serial_num_btn_n      = 2131099939;  // button normal background color
        public static final int nf_serial_num_btn_p      = 2131099940;  // button pressed background color
        public static final int nf_serial_num_ok_btn_n   = 2131099941;  // OK button normal background color
        public static final int nf_serial_num_ok_btn_p   = 2131099942;  // OK button pressed background color

    }

    /**
     * nFilter Drawable
     */
    public static final class drawable {
        private drawable() {
            
        }
        
        public static final int btn_skey_back   = 2131231212;     // 백버튼
        public static final int btn_skey_num0   = 2131231213;     // 0
        public static final int btn_skey_num1   = 2131231214;     // 1
        public static final int btn_skey_num2   = 2131231215;     // 2
        public static final int btn_skey_num3   = 2131231216;     // 3
        public static final int btn_skey_num4   = 2131231217;     // 4
        public static final int btn_skey_num5   = 2131231218;     // 5
        public static final int btn_skey_num6   = 2131231219;     // 6
        public static final int btn_skey_num7   = 2131231220;     // 7
        public static final int btn_skey_num8   = 2131231221;     // 8
        public static final int btn_skey_num9   = 2131231222;     // 9
        public static final int btn_skey_ok_d   = 2131231223;     // OK 버튼 d
        public static final int btn_skey_ok_n   = 2131231224;     // OK 버튼 n
        public static final int btn_skey_ok_p   = 2131231225;     // OK 버튼 p

        public static final int nf_bg                                = 2131232223;                                // 전체 배경이미지
        public static final int nf_bg_edit_text                      = 2131232224;                      // 커스텀 에디트박스 배경이미지
        public static final int nf_bg_edit_text_transparent          = 2131232225;          // 커스텀 에디트박스 배경이미지(투명)
        public static final int nf_bg_keypad_char                    = 2131232226;                    // 문자키패드 전체 배경이미지
        public static final int nf_bg_keypad_serial_num              = 2131232227;              // 통합 키패드 전체 배경이미지

        public static final int nf_btn_fun_done                      = 2131232228;                      // 기능키-확인 배경이미지
        public static final int nf_btn_fun_next                      = 2131232229;                      // 기능키-다음 배경이미지
        public static final int nf_btn_fun_pre                       = 2131232230;                       // 기능키-이전 배경이미지
        public static final int nf_btn_key_bg                        = 2131232231;                        // 문자키패드 키 기본 배경이미지
        public static final int nf_btn_key_bg_selector               = 2131232232;               // 문자키패드 일반 버튼 배경 selector
        public static final int nf_btn_key_fun_bg                    = 2131232233;                    // 문자키패드 기능 버튼 기본 배경이미지
        public static final int nf_btn_key_fun_bg_selector           = 2131232234;           // 문자키패드 기능 버튼 배경 selector
        public static final int nf_btn_key_fun_bottom_done           = 2131232235;           // 기능키중 Done 버튼 바탕
        public static final int nf_btn_key_fun_change                = 2131232236;                // 기능키중 KOR/123/ABC 버튼 바탕
        public static final int nf_btn_key_fun_change_special        = 2131232237;        // 기능키중 특문/문자 버튼 바탕
        public static final int nf_btn_key_fun_delete                = 2131232238;                // 기능키중 삭제버튼
        public static final int nf_btn_key_fun_replace               = 2131232239;               // 기능키중 변경버튼
        public static final int nf_btn_key_fun_shif                  = 2131232240;                  // 기능키중 쉬프트 소문자 버튼 바탕
        public static final int nf_btn_key_fun_shif_upper            = 2131232241;            // 기능키중 쉬프트 대문자 버튼 바탕
        public static final int nf_btn_key_fun_space                 = 2131232242;                 // 기능키중 스페이스 버튼의 스페이스 이미지
        public static final int nf_btn_key_fun_space_bg              = 2131232243;              // 기능키중 스페이스 버튼 배경이미지
        public static final int nf_btn_key_fun_space_bg_selector     = 2131232244;     // 기능키중 스페이스 버튼 배경이미지 selector
        
        public static final int nf_btn_key_num_bg                    = 2131232245;                    // 숫자키패드 키 기본 배경이미지
        public static final int nf_btn_key_num_bg_selector           = 2131232246;           // 숫자키패드 일반 버튼 배경 selector
        public static final int nf_btn_key_num_fun_bg                = 2131232247;                // 숫자키패드 기능 버튼 기본 배경이미지
        public static final int nf_btn_key_num_fun_bg_selector       = 2131232248;       // 숫자키패드 기능 버튼 배경 selector
        public static final int nf_btn_key_serial_num_bg_selector    = 2131232249;    // 문자/숫자 통합키패드 일반 버튼 배경 selector
        public static final int nf_btn_key_top_bg                    = 2131232250;                    // 상단 버튼 배경이미지
        public static final int nf_btn_key_top_bg_selector           = 2131232251;           // 상단 버튼 배경 selector
        public static final int nf_btn_key_up                        = 2131232252;
        public static final int nf_cancel                            = 2131232253;                            // 취소버튼 이미지
        public static final int nf_cancel_bg                         = 2131232254;                         // 취소버튼 배경이미지
        public static final int nf_cancel_bg_selector                = 2131232255;                // 취소버튼 배경 selector
        public static final int nf_desc_bg                           = 2131232256;                           // 안내문 배경이미지
        public static final int nf_done                              = 2131232257;                              // 확인버튼 이미지
        public static final int nf_dot                               = 2131232258;                               // '.' 이미지
        public static final int nf_fun_top_bg                        = 2131232259;                        // 기능키 위 배경이미지
        public static final int nf_idcard_bar                        = 2131232260;                        // 주민번호 '-' 이미지
        public static final int nf_la                                = 2131232261;                                // 문자키패드 일반 소문자 이미지
        public static final int nf_lb                                = 2131232262;                                // 문자키패드 일반 소문자 이미지
        public static final int nf_lc                                = 2131232263;                                // 문자키패드 일반 소문자 이미지
        public static final int nf_ld                                = 2131232264;                                // 문자키패드 일반 소문자 이미지
        public static final int nf_le                                = 2131232265;                                // 문자키패드 일반 소문자 이미지
        public static final int nf_lf                                = 2131232266;                                // 문자키패드 일반 소문자 이미지
        public static final int nf_lg                                = 2131232267;                                // 문자키패드 일반 소문자 이미지
        public static final int nf_lh                                = 2131232268;                                // 문자키패드 일반 소문자 이미지
        public static final int nf_li                                = 2131232269;                                // 문자키패드 일반 소문자 이미지
        public static final int nf_lj                                = 2131232270;                                // 문자키패드 일반 소문자 이미지
        public static final int nf_lk                                = 2131232271;                                // 문자키패드 일반 소문자 이미지
        public static final int nf_ll                                = 2131232272;                                // 문자키패드 일반 소문자 이미지
        public static final int nf_lm                                = 2131232273;                                // 문자키패드 일반 소문자 이미지
        public static final int nf_ln                                = 2131232274;                                // 문자키패드 일반 소문자 이미지
        public static final int nf_lo                                = 2131232275;                                // 문자키패드 일반 소문자 이미지
        public static final int nf_lp                                = 2131232277;                                // 문자키패드 일반 소문자 이미지
        public static final int nf_lq                                = 2131232278;                                // 문자키패드 일반 소문자 이미지
        public static final int nf_lr                                = 2131232279;                                // 문자키패드 일반 소문자 이미지
        public static final int nf_ls                                = 2131232280;                                // 문자키패드 일반 소문자 이미지
        public static final int nf_lt                                = 2131232281;                                // 문자키패드 일반 소문자 이미지
        public static final int nf_lu                                = 2131232282;                                // 문자키패드 일반 소문자 이미지
        public static final int nf_lv                                = 2131232283;                                // 문자키패드 일반 소문자 이미지
        public static final int nf_lw                                = 2131232284;                                // 문자키패드 일반 소문자 이미지
        public static final int nf_lx                                = 2131232285;                                // 문자키패드 일반 소문자 이미지
        public static final int nf_ly                                = 2131232286;                                // 문자키패드 일반 소문자 이미지
        public static final int nf_lz                                = 2131232287;                                // 문자키패드 일반 소문자 이미지
        public static final int nf_logo                              = 2131232276;                              // 로고 이미지
        public static final int nf_n0                                = 2131232288;                                // 숫자 이미지0
        public static final int nf_n1                                = 2131232289;                                // 숫자 이미지1
        public static final int nf_n2                                = 2131232290;                                // 숫자 이미지2
        public static final int nf_n3                                = 2131232291;                                // 숫자 이미지3
        public static final int nf_n4                                = 2131232292;                                // 숫자 이미지4
        public static final int nf_n5                                = 2131232293;                                // 숫자 이미지5
        public static final int nf_n6                                = 2131232294;                                // 숫자 이미지6
        public static final int nf_n7                                = 2131232295;                                // 숫자 이미지7
        public static final int nf_n8                                = 2131232296;                                // 숫자 이미지8
        public static final int nf_n9                                = 2131232297;                                // 숫자 이미지9
        public static final int nf_network_setting                   = 2131232298;                   // 네트워크 설정 이미지
        public static final int nf_next                              = 2131232299;                              // 다음 버튼 이미지
        public static final int nf_np0                               = 2131232300;                               // 숫자 버튼 기본 이미지 0
        public static final int nf_np1                               = 2131232301;                               // 숫자 버튼 기본 이미지 1
        public static final int nf_np2                               = 2131232302;                               // 숫자 버튼 기본 이미지 2
        public static final int nf_np3                               = 2131232303;                               // 숫자 버튼 기본 이미지 3
        public static final int nf_np4                               = 2131232304;                               // 숫자 버튼 기본 이미지 4
        public static final int nf_np5                               = 2131232305;                               // 숫자 버튼 기본 이미지 5
        public static final int nf_np6                               = 2131232306;                               // 숫자 버튼 기본 이미지 6
        public static final int nf_np7                               = 2131232307;                               // 숫자 버튼 기본 이미지 7
        public static final int nf_np8                               = 2131232308;                               // 숫자 버튼 기본 이미지 8
        public static final int nf_np9                               = 2131232309;                               // 숫자 버튼 기본 이미지 9
        public static final int nf_np_back                           = 2131232310;                           // 숫자키패드 백스페이스 이미지
        public static final int nf_np_replace                        = 2131232311;                        // 숫자키패드 변경 이미지
        public static final int nf_ok                                = 2131232312;                                // 확인버튼 이미지
        public static final int nf_ok_bg                             = 2131232313;                             // 확인버튼 배경이미지
        public static final int nf_ok_bg_selector                    = 2131232314;                    // 확인버튼 배경 selector
        public static final int nf_okcancel_bg                       = 2131232315;                       // 확인/취소 영역 배경이미지
        public static final int nf_paste                             = 2131232316;                             // 붙여넣기 버튼 이미지
        public static final int nf_pre                               = 2131232317;                               // 이전 버튼 이미지
        public static final int nf_s0                                = 2131232318;                                // 특문 이미지0
        public static final int nf_s1                                = 2131232319;                                // 특문 이미지1
        public static final int nf_s10                               = 2131232320;                               // 특문 이미지10
        public static final int nf_s11                               = 2131232321;                               // 특문 이미지11
        public static final int nf_s12                               = 2131232322;                               // 특문 이미지12
        public static final int nf_s13                               = 2131232323;                               // 특문 이미지13
        public static final int nf_s14                               = 2131232324;                               // 특문 이미지14
        public static final int nf_s15                               = 2131232325;                               // 특문 이미지15
        public static final int nf_s16                               = 2131232326;                               // 특문 이미지16
        public static final int nf_s17                               = 2131232327;                               // 특문 이미지17
        public static final int nf_s18                               = 2131232328;                               // 특문 이미지18
        public static final int nf_s19                               = 2131232329;                               // 특문 이미지19
        public static final int nf_s2                                = 2131232330;                                // 특문 이미지2
        public static final int nf_s20                               = 2131232331;                               // 특문 이미지20
        public static final int nf_s21                               = 2131232332;                               // 특문 이미지21
        public static final int nf_s22                               = 2131232333;                               // 특문 이미지22
        public static final int nf_s23                               = 2131232334;                               // 특문 이미지23
        public static final int nf_s24                               = 2131232335;                               // 특문 이미지24
        public static final int nf_s25                               = 2131232336;                               // 특문 이미지25
        public static final int nf_s26                               = 2131232337;                               // 특문 이미지26
        public static final int nf_s27                               = 2131232338;                               // 특문 이미지27
        public static final int nf_s28                               = 2131232339;                               // 특문 이미지28
        public static final int nf_s29                               = 2131232340;                               // 특문 이미지29
        public static final int nf_s3                                = 2131232341;                                // 특문 이미지3
        public static final int nf_s30                               = 2131232342;                               // 특문 이미지30
        public static final int nf_s31                               = 2131232343;                               // 특문 이미지31
        public static final int nf_s32                               = 2131232344;                               // 특문 이미지32
        public static final int nf_s33                               = 2131232345;                               // 특문 이미지33
        public static final int nf_s34                               = 2131232346;                               // 특문 이미지34
        public static final int nf_s35                               = 2131232347;                               // 특문 이미지35
        public static final int nf_s4                                = 2131232348;                                // 특문 이미지4
        public static final int nf_s5                                = 2131232349;                                // 특문 이미지5
        public static final int nf_s6                                = 2131232350;                                // 특문 이미지6
        public static final int nf_s7                                = 2131232351;                                // 특문 이미지7
        public static final int nf_s8                                = 2131232352;                                // 특문 이미지8
        public static final int nf_s9                                = 2131232353;                                // 특문 이미지9
        public static final int nf_serial_num0                       = 2131232354;                       // 통합키패드 숫자 이미지0
        public static final int nf_serial_num1                       = 2131232355;                       // 통합키패드 숫자 이미지1
        public static final int nf_serial_num2                       = 2131232356;                       // 통합키패드 숫자 이미지2
        public static final int nf_serial_num3                       = 2131232357;                       // 통합키패드 숫자 이미지3
        public static final int nf_serial_num4                       = 2131232358;                       // 통합키패드 숫자 이미지4
        public static final int nf_serial_num5                       = 2131232359;                       // 통합키패드 숫자 이미지5
        public static final int nf_serial_num6                       = 2131232360;                       // 통합키패드 숫자 이미지6
        public static final int nf_serial_num7                       = 2131232361;                       // 통합키패드 숫자 이미지7
        public static final int nf_serial_num8                       = 2131232362;                       // 통합키패드 숫자 이미지8
        public static final int nf_serial_num9                       = 2131232363;                       // 통합키패드 숫자 이미지9
        public static final int nf_serial_num_backspace              = 2131232364;              // 통합키패드 백스페이스 이미지
        public static final int nf_serial_num_bg                     = 2131232365;                     // 통합키패드 기본 배경이미지
        public static final int nf_serial_num_delete                 = 2131232366;                 // 통합키패드 삭제 이미지
        public static final int nf_serial_num_empty                  = 2131232367;                  // 통합키패드 빈공간 바탕
        public static final int nf_serial_num_key                    = 2131232368;                    // 통합키패드 키 바탕
        public static final int nf_serial_num_key_n                  = 2131232369;                  // 통합키패드 키 바탕 Normal
        public static final int nf_serial_num_key_p                  = 2131232370;                  // 통합키패드 키 바탕 Pressed
        public static final int nf_serial_num_keypad_background      = 2131232371;      // 통합키패드 바탕
        public static final int nf_serial_num_ok                     = 2131232372;                     // 통합키패드 OK 이미지
        public static final int nf_serial_num_ok_bg                  = 2131232373;                  // 통합키패드 확인버튼 배경이미지
        public static final int nf_serial_num_ok_btn                 = 2131232374;                 // 통합키패드 OK 버튼
        public static final int nf_serial_num_ok_btn_background      = 2131232375;      // 통합키패드 OK 버튼 배경
        public static final int nf_serial_num_replace                = 2131232376;                // 통합키패드 변경 이미지
        public static final int nf_serial_num_replace_bg             = 2131232377;             // 통합키패드 변경버튼 배경이미지
        public static final int nf_ua                                = 2131232378;                                // 문자키패드 일반 대문자 이미지
        public static final int nf_ub                                = 2131232379;                                // 문자키패드 일반 대문자 이미지
        public static final int nf_uc                                = 2131232380;                                // 문자키패드 일반 대문자 이미지
        public static final int nf_ud                                = 2131232381;                                // 문자키패드 일반 대문자 이미지
        public static final int nf_ue                                = 2131232382;                                // 문자키패드 일반 대문자 이미지
        public static final int nf_uf                                = 2131232383;                                // 문자키패드 일반 대문자 이미지
        public static final int nf_ug                                = 2131232384;                                // 문자키패드 일반 대문자 이미지
        public static final int nf_uh                                = 2131232385;                                // 문자키패드 일반 대문자 이미지
        public static final int nf_ui                                = 2131232386;                                // 문자키패드 일반 대문자 이미지
        public static final int nf_uj                                = 2131232387;                                // 문자키패드 일반 대문자 이미지
        public static final int nf_uk                                = 2131232388;                                // 문자키패드 일반 대문자 이미지
        public static final int nf_ul                                = 2131232389;                                // 문자키패드 일반 대문자 이미지
        public static final int nf_um                                = 2131232390;                                // 문자키패드 일반 대문자 이미지
        public static final int nf_un                                = 2131232391;                                // 문자키패드 일반 대문자 이미지
        public static final int nf_uo                                = 2131232392;                                // 문자키패드 일반 대문자 이미지
        public static final int nf_up                                = 2131232393;                                // 문자키패드 일반 대문자 이미지
        public static final int nf_uq                                = 2131232394;                                // 문자키패드 일반 대문자 이미지
        public static final int nf_ur                                = 2131232395;                                // 문자키패드 일반 대문자 이미지
        public static final int nf_us                                = 2131232396;                                // 문자키패드 일반 대문자 이미지
        public static final int nf_ut                                = 2131232397;                                // 문자키패드 일반 대문자 이미지
        public static final int nf_uu                                = 2131232398;                                // 문자키패드 일반 대문자 이미지
        public static final int nf_uv                                = 2131232399;                                // 문자키패드 일반 대문자 이미지
        public static final int nf_uw                                = 2131232400;                                // 문자키패드 일반 대문자 이미지
        public static final int nf_ux                                = 2131232401;                                // 문자키패드 일반 대문자 이미지
        public static final int nf_uy                                = 2131232402;                                // 문자키패드 일반 대문자 이미지
        public static final int nf_uz                                = 2131232403;                                // 문자키패드 일반 대문자 이미지

    }

    /**
     * nFilter id.
     * <p/>
     */
    public final static class id {

        private id() {
        }

        public static final int nf_alert_message            = 2131297208;             // 토글 창 내부 텍스트
        public static final int nf_alert_toggle             = 2131297209;              // 토글

        public static final int nf_custom_logo              = 2131297230;

        public static final int nf_char_activity            = 2131297210;             // activity
        public static final int nf_char_bg                  = 2131297211;                   // 전체 배경
        public static final int nf_char_cancel              = 2131297212;               // 키패드 상단-취소 버튼
        public static final int nf_char_custom_logo         = 2131297213;          // 커스텀 로고
        public static final int nf_char_desc                = 2131297214;                 // 안내문구
        public static final int nf_char_desc_second         = 2131297215;          // 안내문구2
        public static final int nf_char_editText            = 2131297216;             // 텍스트 에디트
        public static final int nf_char_inputbox_layout     = 2131297217;      // desc, editText 포함해 싸고있는 부분
        public static final int nf_char_keypad_parent       = 2131297218;        // 키패드 부분
        public static final int nf_char_layout              = 2131297219;               // 전체 레이아웃
        public static final int nf_char_logo                = 2131297220;                 // 미니 로고 영역
        public static final int nf_char_logo_bottom_line    = 2131297221;     // 로고 아래쪽 줄
        public static final int nf_char_logo_image          = 2131297222;           // 로고 이미지 자리
        public static final int nf_char_logo_title          = 2131297223;           // 로고 타이틀 자리
        public static final int nf_char_network_setting     = 2131297224;      // 키패드 상단-환경설정 버튼
        public static final int nf_char_ok                  = 2131297225;                   // 키패드 상단-확인 버튼
        public static final int nf_char_okcancel_layout     = 2131297226;      // 취소,확인 버튼 있는 레이아웃
        public static final int nf_char_tmp_editText        = 2131297227;         // 보안처리용 임시 에디트 박스
        public static final int nf_char_top_layout          = 2131297228;           // 상단 레이아웃
        public static final int nf_char_top_parent_layout   = 2131297229;    // 상단 레이아웃을 포함하는 레이아웃

        // 문자 키패드
        public static final int nf_key_1                    = 2131297287;
        public static final int nf_key_2                    = 2131297298;
        public static final int nf_key_3                    = 2131297309;
        public static final int nf_key_4                    = 2131297317;
        public static final int nf_key_5                    = 2131297318;
        public static final int nf_key_6                    = 2131297319;
        public static final int nf_key_7                    = 2131297320;
        public static final int nf_key_8                    = 2131297321;
        public static final int nf_key_9                    = 2131297322;
        public static final int nf_key_10                   = 2131297288;
        public static final int nf_key_11                   = 2131297289;
        public static final int nf_key_12                   = 2131297290;
        public static final int nf_key_13                   = 2131297291;
        public static final int nf_key_14                   = 2131297292;
        public static final int nf_key_15                   = 2131297293;
        public static final int nf_key_16                   = 2131297294;
        public static final int nf_key_17                   = 2131297295;
        public static final int nf_key_18                   = 2131297296;
        public static final int nf_key_19                   = 2131297297;
        public static final int nf_key_20                   = 2131297299;
        public static final int nf_key_21                   = 2131297300;
        public static final int nf_key_22                   = 2131297301;
        public static final int nf_key_23                   = 2131297302;
        public static final int nf_key_24                   = 2131297303;
        public static final int nf_key_25                   = 2131297304;
        public static final int nf_key_26                   = 2131297305;
        public static final int nf_key_27                   = 2131297306;
        public static final int nf_key_28                   = 2131297307;
        public static final int nf_key_29                   = 2131297308;
        public static final int nf_key_30                   = 2131297310;
        public static final int nf_key_31                   = 2131297311;
        public static final int nf_key_32                   = 2131297312;
        public static final int nf_key_33                   = 2131297313;
        public static final int nf_key_34                   = 2131297314;
        public static final int nf_key_35                   = 2131297315;
        public static final int nf_key_36                   = 2131297316;

        public static final int nf_key_row_1                = 2131297334;
        public static final int nf_key_row_2                = 2131297335;
        public static final int nf_key_row_3                = 2131297336;
        public static final int nf_key_row_4                = 2131297337;

        public static final int nf_fun_top                  = 2131297285;           // 기능 키 영역 위(상단 부분)
        public static final int nf_key_fun                  = 2131297323;           // 기능키
        public static final int nf_fun_key_shift            = 2131297278;             // 기능키중 shift 버튼
        public static final int nf_fun_key_change           = 2131297263;            // 기능키중 KOR/123/ABC 버튼
        public static final int nf_fun_key_special          = 2131297280;            // 기능키중 특문/문자 버튼
        public static final int nf_fun_key_delete           = 2131297264;            // 기능키중 delete 버튼
        public static final int nf_fun_key_replace          = 2131297273;           // 기능키중 replace 버튼

        public static final int nf_fun_key_done             = 2131297265;              // 기능키 확인 버튼
        public static final int nf_fun_key_next             = 2131297266;              // 기능키 다음 버튼
        public static final int nf_fun_key_pre              = 2131297272;               // 기능키 이전 버튼

        public static final int nf_fun_bottom_key_done      = 2131297262;       // 기능키중 Done 버튼

        public static final int nf_fun_key_space            = 2131297279;             // 기능키중 space 버튼

        // 숫자 키패드
        public static final int nf_key_row_np1              = 2131297338;            // 숫자 키패드 첫번째 줄
        public static final int nf_key_row_np2              = 2131297339;            // 숫자 키패드 두번째 줄
        public static final int nf_key_row_np3              = 2131297340;            // 숫자 키패드 세번째 줄
        public static final int nf_key_row_np4              = 2131297341;            // 숫자 키패드 네번째 줄

        public static final int nf_key_np1                  = 2131297324;
        public static final int nf_key_np10                 = 2131297325;
        public static final int nf_key_np2                  = 2131297326;
        public static final int nf_key_np3                  = 2131297327;
        public static final int nf_key_np4                  = 2131297328;
        public static final int nf_key_np5                  = 2131297329;
        public static final int nf_key_np6                  = 2131297330;
        public static final int nf_key_np7                  = 2131297331;
        public static final int nf_key_np8                  = 2131297332;
        public static final int nf_key_np9                  = 2131297333;

        public static final int nf_fun_np_top               = 2131297281;           // 숫자 기능 키 영역 위(상단 부분)
        public static final int nf_fun_key_np_paste         = 2131297269;     // 숫자 붙여넣기 버튼
        public static final int nf_fun_key_np_pre           = 2131297270;       // 숫자 이전 버튼
        public static final int nf_fun_key_np_next          = 2131297268;      // 숫자 다음 버튼
        public static final int nf_np_fun_key_delete        = 2131297359;    // 숫자 삭제 버튼
        public static final int nf_np_fun_key_replace       = 2131297360;   // 숫자 변경 버튼
        public static final int nf_fun_key_np_done          = 2131297267;      // 숫자 확인버튼

        public static final int nf_num_layout               = 2131297373;             // 전체 레이아웃
        public static final int nf_num_top_layout           = 2131297383;         // 상단 레이아웃
        public static final int nf_num_top_parent_layout    = 2131297384;  // 상단 레이아웃을 포함하는 레이아웃
        public static final int nf_num_inputbox_layout      = 2131297371;    // desc, editText 포함해 싸고있는 부분
        public static final int nf_num_okcancel_layout      = 2131297380;    // 취소, 확인 버튼 있는 레이아웃
        public static final int nf_num_keypad_parent        = 2131297372;      // 키패드 부분

        public static final int nf_num_logo                 = 2131297374;               // 미니 로고 영역
        public static final int nf_num_logo_image           = 2131297376;         // 로고 이미지 자리
        public static final int nf_num_logo_title           = 2131297377;         // 로고 타이틀 자리
        public static final int nf_num_logo_bottom_line     = 2131297375;   // 로고 아래쪽 줄
        public static final int nf_num_custom_logo          = 2131297364;        // 커스텀 로고
        public static final int nf_num_custom_editview      = 2131297363;    // 커스텀 에디트 뷰

        public static final int nf_num_desc                 = 2131297365;               // 안내문구
        public static final int nf_num_desc_second          = 2131297366;        // 안내문구2
        public static final int nf_num_editText             = 2131297369;           // 텍스트 에디트
        public static final int nf_num_editText_02          = 2131297370;        // 두번째 텍스트 에디트
        public static final int nf_num_tmp_editText         = 2131297382;        // 보안처리용 임시 에디트 박스

        public static final int nf_num_ok                   = 2131297379;                 // 키패드 상단-확인 버튼
        public static final int nf_num_cancel               = 2131297362;             // 키패드 상단-취소 버튼
        public static final int nf_num_network_setting      = 2131297378;    // 키패드 상단-환경설정 버튼

        public static final int nf_num_activity             = 2131297361;           // activity

        public static final int nf_num_dot_left             = 2131297367;           // '.' 버튼
        public static final int nf_num_dot_right            = 2131297368;          // '.' 버튼

        public static final int nf_idcard_bar               = 2131297286;             // 주민등록번호 '-' 버튼
        public static final int nf_editView_dot_left_2      = 2131297247;    // 입력창 '-' 왼쪽
        public static final int nf_editView_dot_left_2_0    = 2131297248;  // 입력창 '-' 왼쪽에 0
        public static final int nf_editView_dot_left_2_1    = 2131297249;  // 입력창 '-' 왼쪽에 1

        public static final int nf_editView_dot_right_2     = 2131297250;    // 입력창 '-' 오른쪽
        public static final int nf_editView_dot_right_2_0   = 2131297251;  // 입력창 '-' 오른쪽에 0
        public static final int nf_editView_dot_right_2_1   = 2131297252;  // 입력창 '-' 오른쪽에 1

        public static final int nf_editView_3               = 2131297231;            // 3자리 입력창
        public static final int nf_editView_3_0             = 2131297232;          // 3자리 입력창 0
        public static final int nf_editView_3_1             = 2131297233;          // 3자리 입력창 1
        public static final int nf_editView_3_2             = 2131297234;          // 3자리 입력창 2

        public static final int nf_editView_4               = 2131297235;            // 4자리 입력창
        public static final int nf_editView_4_0             = 2131297236;          // 4자리 입력창 0
        public static final int nf_editView_4_1             = 2131297237;          // 4자리 입력창 1
        public static final int nf_editView_4_2             = 2131297238;          // 4자리 입력창 2
        public static final int nf_editView_4_3             = 2131297239;          // 4자리 입력창 3

        public static final int nf_editView_6               = 2131297240;            // 6자리 입력창
        public static final int nf_editView_6_0             = 2131297241;          // 6자리 입력창 0
        public static final int nf_editView_6_1             = 2131297242;          // 6자리 입력창 1
        public static final int nf_editView_6_2             = 2131297243;          // 6자리 입력창 2
        public static final int nf_editView_6_3             = 2131297244;          // 6자리 입력창 3
        public static final int nf_editView_6_4             = 2131297245;          // 6자리 입력창 4
        public static final int nf_editView_6_5             = 2131297246;          // 6자리 입력창 5

        public static final int nf_editView_serial_number_8 = 2131297253; // 8자리 입력창
        public static final int nf_editView_serial_number_8_0 = 2131297254; // 8자리 입력창 0
        public static final int nf_editView_serial_number_8_1 = 2131297255; // 8자리 입력창 1
        public static final int nf_editView_serial_number_8_2 = 2131297256; // 8자리 입력창 2
        public static final int nf_editView_serial_number_8_3 = 2131297257; // 8자리 입력창 3
        public static final int nf_editView_serial_number_8_4 = 2131297258; // 8자리 입력창 4
        public static final int nf_editView_serial_number_8_5 = 2131297259; // 8자리 입력창 5
        public static final int nf_editView_serial_number_8_6 = 2131297260; // 8자리 입력창 6
        public static final int nf_editView_serial_number_8_7 = 2131297261; // 8자리 입력창 7

        public static final int nf_serial_num_activity            = 2131297385;     // activity
        public static final int nf_serial_num_layout              = 2131297397;       // 전체 레이아웃
        public static final int nf_serial_num_top_layout          = 2131297406;   // 상단 레이아웃
        public static final int nf_serial_num_top_parent_layout   = 2131297407;    // 상단 레이아웃을 포함하는 레이아웃
        public static final int nf_serial_num_inputbox_layout     = 2131297395;     // desc, editText 포함해 싸고있는 부분
        public static final int nf_serial_num_okcancel_layout     = 2131297404;     // 취소, 확인 버튼 있는 레이아웃
        public static final int nf_serial_num_keypad_parent       = 2131297396;       // 키패드 부분

        public static final int nf_serial_num_logo                = 2131297398;         // 미니 로고 영역
        public static final int nf_serial_num_logo_image          = 2131297400;   // 로고 이미지 자리
        public static final int nf_serial_num_logo_title          = 2131297401;   // 로고 타이틀 자리
        public static final int nf_serial_num_logo_bottom_line    = 2131297399;    // 로고 아래쪽 줄
        public static final int nf_serial_num_custom_logo         = 2131297388;    // 커스텀 로고
        public static final int nf_serial_num_custom_editview     = 2131297387;    // 커스텀 에디트 뷰

        public static final int nf_serial_num_desc                = 2131297389;         // 안내문구
        public static final int nf_serial_num_desc_second         = 2131297390;  // 안내문구2
        public static final int nf_serial_num_editText            = 2131297393;     // 텍스트 에디트
        public static final int nf_serial_num_editText_02         = 2131297394;  // 두번째 텍스트 에디트
        public static final int nf_serial_num_tmp_editText        = 2131297405; // 보안처리용 임시 에디트 박스

        public static final int nf_serial_num_ok                  = 2131297403;           // 키패드 상단-확인 버튼
        public static final int nf_serial_num_cancel              = 2131297386;       // 키패드 상단-취소 버튼
        public static final int nf_serial_num_network_setting     = 2131297402;     // 키패드 상단-환경설정 버튼

        public static final int nf_serial_num_dot_left            = 2131297391;            // '.' 버튼
        public static final int nf_serial_num_dot_right           = 2131297392;           // '.' 버튼

        public static final int nf_key_serial                     = 2131297346;             // 통합 키패드
        public static final int nf_key_serial1                    = 2131297347;
        public static final int nf_key_serial10                   = 2131297348;
        public static final int nf_key_serial11                   = 2131297349;
        public static final int nf_key_serial12                   = 2131297350;
        public static final int nf_key_serial2                    = 2131297351;
        public static final int nf_key_serial3                    = 2131297352;
        public static final int nf_key_serial4                    = 2131297353;
        public static final int nf_key_serial5                    = 2131297354;
        public static final int nf_key_serial6                    = 2131297355;
        public static final int nf_key_serial7                    = 2131297356;
        public static final int nf_key_serial8                    = 2131297357;
        public static final int nf_key_serial9                    = 2131297358;

        public static final int nf_key_row_serial1                 = 2131297342;           // 통합 키패드 첫줄
        public static final int nf_key_row_serial2                 = 2131297343;           // 통합 키패드 둘째줄
        public static final int nf_key_row_serial3                 = 2131297344;           // 통합 키패드 셋째줄
        public static final int nf_key_row_serial4                 = 2131297345;           // 통합 키패드 넷째줄

        public static final int nf_fun_serial_top                 = 2131297284;          // 통합 키패드 기능 키 영역 위(상단 부분)
        public static final int nf_fun_key_serial_paste           = 2131297276;    // 통합 붙여넣기 버튼
        public static final int nf_fun_key_serial_pre             = 2131297277;      // 통합 이전 버튼
        public static final int nf_fun_key_serial_next            = 2131297275;     // 통합 다음 버튼
        public static final int nf_fun_serial_delete              = 2131297282;       // 통합 삭제 버튼
        public static final int nf_fun_serial_replace             = 2131297283;      // 통합 변경 버튼
        public static final int nf_fun_key_serial_done            = 2131297274;     // 통합 확인버튼

    }

    public static final class layout {
        private layout() {
        }

        public static final int nfilter_char_layout             = 2131493162;             // 문자 키패드 레이아웃
        public static final int nfilter_char_key_view           = 2131493161;           // 문자 키패드 키 뷰
        public static final int nfilter_custom_editview         = 2131493163;         // 커스텀 에디트 뷰
        public static final int nfilter_custom_logo             = 2131493164;             // 커스텀 로고
        public static final int nfilter_dialog_layout           = 2131493165;           // 다이얼로그의 레이아웃
        public static final int nfilter_num_layout              = 2131493167;              // 숫자 키패드 레이아웃
        public static final int nfilter_num_key_view            = 2131493166;            // 숫자 키패드 키 뷰
        public static final int nfilter_num_serial_layout       = 2131493169;       // 통합 키패드 레이아웃
        public static final int nfilter_num_serial_key_view     = 2131493168;     // 통합 키패드 키 뷰
        
    }
}
