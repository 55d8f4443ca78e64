/*
 * Shows a small built-in library of text articles on one screen: a tappable list, and a scrolling
 * reader for whichever article is picked. The article bodies are fixed strings defined at file
 * level and gathered into one ordered list. KnowledgeBaseScreen holds a single nullable selection
 * in Compose state and uses it to choose between the list and the reader. Tapping a card stores
 * that article as the selection, which recomposes into the reader; the reader's back action clears
 * the selection to return to the list, while back on the list goes to the caller. Nothing is
 * loaded or parsed at run time, and the text is shown exactly as written.
 */
package com.garderex.kuankuantj.ui.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Body of the phone-firmware guide, built as one string from line-sized literals joined with +.
 * Every piece except the last ends in \n, so each literal becomes one screen line. The final piece
 * has no \n, so to append text, first add \n to the current last piece, or the two lines run
 * together. Headings, rules of = signs and bracketed subheads are plain characters, not markup. A
 * doubled backslash in the source, as in the drive paths, shows on screen as one backslash.
 */
private val onePlusAce2VContent =
    "【适用机型】一加 Ace 2V（型号 PHP110）\n" +
    "【处理器】联发科天玑 9000（MT6983）\n" +
    "【系统】ColorOS 13（基于 Android 13）\n" +
    "\n" +
    "========================================\n" +
    "一、解锁 Bootloader\n" +
    "========================================\n" +
    "\n" +
    "[准备工作]\n" +
    "\n" +
    "1. 备份重要数据（联系人、照片、文档等）\n" +
    "   解锁 Bootloader 会强制清除手机所有数据，不可恢复！\n" +
    "   推荐使用一加搬家或云服务先备份\n" +
    "\n" +
    "2. 确保手机电量 60% 以上\n" +
    "\n" +
    "3. 移除锁屏密码/指纹/面部识别\n" +
    "   路径：设置 > 密码与安全 > 锁屏密码 > 选择\"无\"\n" +
    "\n" +
    "4. 开启开发者选项\n" +
    "   设置 > 关于本机 > 版本信息 > 连续点击\"版本号\"7 次\n" +
    "   系统会提示您已处于开发者模式\n" +
    "\n" +
    "5. 开启必要开关\n" +
    "   设置 > 其他设置（或系统设置）> 开发者选项 >\n" +
    "   打开\"OEM 解锁\"开关（重要！）\n" +
    "   打开\"USB 调试\"开关\n" +
    "\n" +
    "6. 电脑端准备\n" +
    "   下载 Android Platform Tools：\n" +
    "   https://developer.android.com/tools/releases/platform-tools\n" +
    "   解压到无中文路径，如 C:\\platform-tools\n" +
    "\n" +
    "   安装一加 USB 驱动：\n" +
    "   一加手机连接电脑后，部分系统会自动安装驱动\n" +
    "   如不识别，下载通用 ADB 驱动或一加官方驱动包\n" +
    "\n" +
    "[解锁步骤]\n" +
    "\n" +
    "7. 连接手机与电脑\n" +
    "   USB 数据线连接手机到电脑\n" +
    "   platform-tools 目录下打开 cmd/终端\n" +
    "   输入 adb devices 并回车\n" +
    "   手机端会弹出\"允许 USB 调试\"的对话框\n" +
    "   勾选\"一律允许使用这台计算机进行调试\"，点\"允许\"\n" +
    "   确认终端显示设备序列号即为连接成功\n" +
    "\n" +
    "8. 进入 Fastboot 模式\n" +
    "   方法一（通过命令）：\n" +
    "   adb reboot bootloader\n" +
    "\n" +
    "   方法二（实体按键）：\n" +
    "   手机关机后，同时按住「音量下」+「电源键」直到屏幕亮起\n" +
    "\n" +
    "9. 确认 Fastboot 连接\n" +
    "   输入 fastboot devices 并回车\n" +
    "   应显示设备序列号 + fastboot 字样\n" +
    "   例如：12345678  fastboot\n" +
    "\n" +
    "10. 执行解锁命令\n" +
    "   输入以下命令之一：\n" +
    "   fastboot flashing unlock\n" +
    "   或\n" +
    "   fastboot oem unlock\n" +
    "\n" +
    "   执行后手机屏幕会显示解锁确认画面\n" +
    "   使用音量键选择 \"UNLOCK THE BOOTLOADER\"\n" +
    "   按电源键确认\n" +
    "\n" +
    "   手机将自动执行解锁操作\n" +
    "   解锁后手机会自动重启并进入恢复出厂设置流程\n" +
    "   此过程可能需要几分钟，请耐心等待\n" +
    "\n" +
    "11. 解锁后现象\n" +
    "   每次开机重启时会出现 Bootloader 已解锁的警告页面\n" +
    "   显示黄色/橙色文字提示设备已被解锁\n" +
    "   按电源键可跳过，不影响正常使用\n" +
    "   这是正常现象，无法消除（除非重新上锁）\n" +
    "\n" +
    "========================================\n" +
    "二、获取 Root 权限\n" +
    "========================================\n" +
    "\n" +
    "[方法一：Magisk 修补 boot.img（推荐）]\n" +
    "\n" +
    "1. 获取当前系统 boot.img\n" +
    "   方式 A - Full OTA 包提取：\n" +
    "   a) 下载与当前系统版本号一致的 Full OTA 包\n" +
    "      可通过一加社区、酷安等渠道获取\n" +
    "      文件通常为 .zip 格式，大小约 4-6 GB\n" +
    "   b) 解压 OTA 包，找到 payload.bin 文件\n" +
    "   c) 使用 payload-dumper-go 工具提取 boot.img\n" +
    "      工具地址：github.com/ssut/payload-dumper-go\n" +
    "      命令：payload-dumper-go payload.bin\n" +
    "      （Windows 下载 exe 后拖入同目录运行）\n" +
    "   d) 提取出的 boot.img 在 output 文件夹中\n" +
    "\n" +
    "   方式 B - 从已 Root 设备备份（需要已有 Root 权限）\n" +
    "\n" +
    "   方式 C - 下载网友分享的同版本 boot.img\n" +
    "      注意：版本号必须完全一致！\n" +
    "\n" +
    "2. boot.img 传入手机\n" +
    "   adb push boot.img /sdcard/Download/\n" +
    "\n" +
    "3. 安装 Magisk App\n" +
    "   下载最新版 Magisk APK：\n" +
    "   github.com/topjohnwu/Magisk/releases\n" +
    "   .apk 改为 .zip 后缀也可在 Recovery 中刷入\n" +
    "   通常下载最新稳定版即可\n" +
    "\n" +
    "   传输到手机并手动安装 APK\n" +
    "   如系统提示\"未知来源\"，允许本次安装\n" +
    "\n" +
    "4. 使用 Magisk 修补 boot.img\n" +
    "   打开 Magisk App\n" +
    "   点击顶部\"Magisk\"旁边\"安装\"按钮\n" +
    "   选择\"选择并修补一个文件\"\n" +
    "   在文件管理器中找到 /sdcard/Download/boot.img\n" +
    "   点击后 Magisk 开始修补\n" +
    "   修补完成后会在 Download 目录生成：\n" +
    "   magisk_patched-xxxxx_xxxxx.img\n" +
    "\n" +
    "5. 将修补后的镜像拉回电脑\n" +
    "   adb pull /sdcard/Download/magisk_patched-*.img C:\\platform-tools\\\n" +
    "   或手动在手机文件管理器中将该文件复制到电脑\n" +
    "\n" +
    "6. 刷入修补后的 boot.img\n" +
    "   重新进入 Fastboot 模式：\n" +
    "   adb reboot bootloader\n" +
    "\n" +
    "   刷入修补后的镜像：\n" +
    "   fastboot flash boot magisk_patched-xxxxx_xxxxx.img\n" +
    "   （实际文件名请替换为你修补后生成的文件名）\n" +
    "\n" +
    "   刷写完成后重启：\n" +
    "   fastboot reboot\n" +
    "\n" +
    "7. 验证 Root\n" +
    "   开机后打开 Magisk App\n" +
    "   如果顶部显示\"MAGISK：已安装\"，即 Root 成功\n" +
    "   可以安装 Root 权限管理 App 进行测试\n" +
    "\n" +
    "[方法二：KernelSU]\n" +
    "\n" +
    "KernelSU 是另一种 Root 方案，工作在内核层\n" +
    "适配天玑 9000 平台需要：\n" +
    "1. 确认内核版本支持（Android 13 GKI 内核通常支持）\n" +
    "2. github.com/tiann/KernelSU 下载管理 APK\n" +
    "3. 查看 App 内显示的内核兼容情况\n" +
    "4. 如支持，通过修补 boot.img 方式刷入\n" +
    "5. 优点：隐藏更好，部分银行 App 可直接使用\n" +
    "\n" +
    "[方法三：APatch]\n" +
    "\n" +
    "基于内核补丁的 Root 方案\n" +
    "支持 Android 13+ 设备，步骤类似\n" +
    "\n" +
    "[Root 后必装模块]\n" +
    "\n" +
    "为了正常使用银行/支付 App，建议安装：\n" +
    "- Shamiko（隐藏 Root）\n" +
    "- Play Integrity Fix（通过 Google 安全认证）\n" +
    "- Zygisk - LSPosed（Xposed 框架）\n" +
    "以上模块均在 Magisk 模块仓库或 GitHub 下载\n" +
    "\n" +
    "========================================\n" +
    "三、救砖教程\n" +
    "========================================\n" +
    "\n" +
    "[情况 A：手机能进入 Fastboot 模式]\n" +
    "\n" +
    "症状：卡在开机动画无法进入系统\n" +
    "但能通过按键进入 Fastboot 模式\n" +
    "\n" +
    "步骤：\n" +
    "1. 下载对应版本的 Fastboot 线刷包\n" +
    "   - 格式通常为 .ofp（OPPO/一加固件格式）\n" +
    "   - 需要用工具解压为各个分区 .img 文件\n" +
    "\n" +
    "2. 进入 Fastboot 模式并连接电脑\n" +
    "   fastboot devices 确认连接\n" +
    "\n" +
    "3. 按分区依次刷入：\n" +
    "   fastboot flash boot boot.img\n" +
    "   fastboot flash dtbo dtbo.img\n" +
    "   fastboot flash vendor_boot vendor_boot.img\n" +
    "   fastboot flash system system.img\n" +
    "   fastboot flash vendor vendor.img\n" +
    "   fastboot flash product product.img\n" +
    "\n" +
    "   如果线刷包包含 flash-all.bat / flash-all.sh\n" +
    "   直接双击运行脚本即可一键刷入\n" +
    "\n" +
    "4. 清除数据并重启：\n" +
    "   fastboot -w\n" +
    "   fastboot reboot\n" +
    "\n" +
    "[情况 B：手机完全黑屏，无法进入任何模式（硬砖）]\n" +
    "\n" +
    "症状：按任何按键均无反应，连接电脑无响应\n" +
    "原因：刷入错误的固件、分区表损坏等\n" +
    "\n" +
    "一加 Ace 2V 使用天玑 9000（MTK 平台）\n" +
    "救砖需要使用 MTK 底层刷机工具\n" +
    "\n" +
    "步骤：\n" +
    "1. 所需工具与文件：\n" +
    "   a) SP Flash Tool（SmartPhone Flash Tool）\n" +
    "      下载地址：spflashtool.com（选择最新版本）\n" +
    "   b) MTK USB VCOM 驱动（MediaTek Preloader USB VCOM Port）\n" +
    "      安装后设备管理器中出现对应端口\n" +
    "   c) 一加 Ace 2V 的完整线刷包（Scatter 格式）\n" +
    "      包含 scatter.txt 及所有分区镜像文件\n" +
    "   d) 对应机型的 DA 文件（Download Agent）\n" +
    "      通常包含在刷机包中，文件名为 MTK_AllInOne_DA.bin\n" +
    "\n" +
    "2. 安装驱动：\n" +
    "   解压 MTK 驱动包\n" +
    "   右键 mtk_vcom_driver.inf 安装\n" +
    "   或在设备管理器中手动更新驱动程序\n" +
    "\n" +
    "3. 配置 SP Flash Tool：\n" +
    "   打开 flash_tool.exe\n" +
    "   点击 Download 标签\n" +
    "   点击 Scatter-loading 选择刷机包中的 scatter.txt\n" +
    "   确认所有分区已正确加载\n" +
    "   选择 Download Only（仅刷写，保留数据）\n" +
    "   或选择 Format All + Download（全清后刷写）\n" +
    "\n" +
    "4. 连接手机并开始刷写：\n" +
    "   点击 Download 按钮（绿色箭头）\n" +
    "   将手机保持关机状态\n" +
    "   USB 数据线连接电脑\n" +
    "   按住「音量上」+「音量下」不放，插入 USB 线\n" +
    "   或无需按键，直接连接\n" +
    "\n" +
    "   工具检测到设备后自动开始刷写\n" +
    "   进度条走完后显示绿色的勾即刷写完成\n" +
    "   断开数据线，长按电源键 10 秒强制重启\n" +
    "\n" +
    "5. 如果 SP Flash Tool 无法检测到设备：\n" +
    "\n" +
    "   方案 A：使用 mtkclient（开源命令行工具）\n" +
    "   github.com/bkerler/mtkclient\n" +
    "   安装 Python 3 和依赖：\n" +
    "   pip install -r requirements.txt\n" +
    "\n" +
    "   手机关机，按住音量键连接 USB：\n" +
    "   python mtk payload\n" +
    "\n" +
    "   该工具会强制让 MTK 芯片进入 BROM 下载模式\n" +
    "   进入后可进行分区读写操作\n" +
    "\n" +
    "   方案 B：短接主板测试点（TP）\n" +
    "   需要拆机，找到主板上的特定测试点\n" +
    "   用镊子短接后插入 USB 线\n" +
    "   此方法仅供专业人员操作，普通用户不建议尝试\n" +
    "\n" +
    "   方案 C：联系官方售后\n" +
    "   如果设备仍在保修期内\n" +
    "   可联系 OPPO/一加授权服务中心处理\n" +
    "   请提前确认保修条款\n" +
    "\n" +
    "[情况 C：仅能进入 Recovery 模式]\n" +
    "\n" +
    "症状：手机自动进入 Recovery，无法正常开机\n" +
    "\n" +
    "步骤：\n" +
    "1. 进入 Recovery 模式：\n" +
    "   关机后同时按住「音量下」+「电源键」\n" +
    "   直到出现 Recovery 菜单\n" +
    "\n" +
    "2. 尝试清除数据：\n" +
    "   选择 Wipe data / factory reset\n" +
    "   确认后等待完成，选择 Reboot system now\n" +
    "\n" +
    "3. 如仍无法开机：\n" +
    "   通过 adb sideload 刷入官方 OTA 包\n" +
    "   Recovery 中选择 Apply update from ADB\n" +
    "   电脑端执行：\n" +
    "   adb sideload ota.zip\n" +
    "   （ota.zip 替换为实际 OTA 包文件名）\n" +
    "   等待刷写完成，重启手机\n" +
    "\n" +
    "[情况 D：系统能开机但卡在启动动画]\n" +
    "\n" +
    "1. 尝试进入安全模式：\n" +
    "   开机出现一加 Logo 时长按音量键\n" +
    "   进入安全模式后卸载最近安装的可疑应用\n" +
    "\n" +
    "2. 清除缓存分区：\n" +
    "   进入 Recovery > Wipe cache partition\n" +
    "   完成后重启\n" +
    "\n" +
    "3. 如果以上均无效：\n" +
    "   按照情况 A 刷入完整线刷包\n" +
    "\n" +
    "========================================\n" +
    "四、常见问题 FAQ\n" +
    "========================================\n" +
    "\n" +
    "Q1：解锁 Bootloader 后还能收到 OTA 系统更新吗？\n" +
    "A：能收到，但 OTA 升级后 Root 权限会丢失\n" +
    "   需要在升级前备份 boot.img\n" +
    "   升级后重新修补新的 boot.img 并刷入\n" +
    "   注意：不要使用 Magisk \"OTA 后安装到非活动槽\"功能\n" +
    "   因为 Ace 2V 没有 A/B 分区\n" +
    "\n" +
    "Q2：解锁后指纹支付/银行 App 能用吗？\n" +
    "A：部分银行 App 和支付功能（如微信指纹支付）\n" +
    "   会因检测到 Bootloader 解锁而受限\n" +
    "   解决方案：\n" +
    "   - 安装 Shamiko 模块隐藏 Root\n" +
    "   - 安装 Play Integrity Fix 通过 SafetyNet\n" +
    "   - Magisk 中配置 Zygisk 排除列表\n" +
    "   - 部分顽固 App 可能需要更高级的隐藏方案\n" +
    "\n" +
    "Q3：刷机时提示 FAILED (remote: not allowed)？\n" +
    "A：说明 OEM 解锁未正确开启\n" +
    "   进入系统 > 开发者选项 > 确认\"OEM 解锁\"已打开\n" +
    "   重新执行 fastboot flashing unlock\n" +
    "\n" +
    "Q4：Ace 2V 天玑平台和骁龙平台的命令有区别吗？\n" +
    "A：Fastboot 命令用法基本一致\n" +
    "   区别在于：\n" +
    "   - 线刷工具不同（天玑用 SP Flash Tool，骁龙用 MSM/QFIL）\n" +
    "   - 驱动不同（天玑需要 MTK VCOM 驱动）\n" +
    "   - 分区结构略有不同\n" +
    "\n" +
    "Q5：如何重新上锁 Bootloader？\n" +
    "A：fastboot flashing lock\n" +
    "   上锁会再次清除所有数据\n" +
    "   且必须刷回官方原版系统才能上锁\n" +
    "   上锁后 Root 和第三方修改将失效\n" +
    "\n" +
    "Q6：Ace 2V 有深度测试（Deep Testing）吗？\n" +
    "A：一加 Ace 2V 不需要深度测试 App\n" +
    "   直接通过开发者选项开启 OEM 解锁即可\n" +
    "   深度测试是某些 OPPO/Realme 机型的特殊要求\n" +
    "\n" +
    "Q7：刷机中途断连怎么办？\n" +
    "A：不要惊慌\n" +
    "   - 如果在 Fastboot 模式断连，重新连接即可继续\n" +
    "   - 如果 SP Flash Tool 刷写中断，重新走一遍流程\n" +
    "   - 只要 Preloader 没有损坏，手机就能救回来\n" +
    "   - 现代手机基本都有防砖机制\n" +
    "\n" +
    "Q8：提取 boot.img 必须 ROOT 后才能操作吗？\n" +
    "A：不需要\n" +
    "   Full OTA 包中提取 boot.img 仅需电脑操作\n" +
    "   不需要手机已有 Root 权限\n" +
    "   确保版本号一致即可\n" +
    "\n" +
    "Q9：国际版 OxygenOS 的教程适用于国行 ColorOS 吗？\n" +
    "A：基本通用，但注意：\n" +
    "   - 国行系统和国际版的分区可能有差异\n" +
    "   - 务必下载对应系统版本的固件\n" +
    "   - 不建议将国际版固件刷入国行版手机"

/**
 * Same format as onePlusAce2VContent. The embedded JavaScript is only displayed, never run, so
 * its // lines and escaped quotes are part of the visible text.
 */
private val cloudflareWorkersContent =
    "Cloudflare Workers 是 Cloudflare 提供的无服务器计算平台，让你在全球边缘网络上运行 JavaScript 代码。\n" +
    "\n" +
    "========================================\n" +
    "核心优势\n" +
    "========================================\n" +
    "\n" +
    "1. 零冷启动：代码在全球 300+ 数据中心预部署\n" +
    "2. 按需计费：每天 10 万次免费请求\n" +
    "3. Web 标准 API：使用熟悉的 fetch、Request、Response\n" +
    "4. 深度生态集成：KV、R2、D1、Durable Objects\n" +
    "\n" +
    "========================================\n" +
    "创建你的第一个 Worker\n" +
    "========================================\n" +
    "\n" +
    "1. 安装 Wrangler CLI\n" +
    "   npm install -g wrangler\n" +
    "\n" +
    "2. 初始化项目\n" +
    "   wrangler init my-worker\n" +
    "   cd my-worker\n" +
    "\n" +
    "3. 编写代码（src/index.js）\n" +
    "\n" +
    "export default {\n" +
    "  async fetch(request, env, ctx) {\n" +
    "    const url = new URL(request.url);\n" +
    "\n" +
    "    // 简单的路由\n" +
    "    if (url.pathname === \"/api/hello\") {\n" +
    "      return Response.json({\n" +
    "        message: \"Hello from Cloudflare Workers!\",\n" +
    "        timestamp: Date.now()\n" +
    "      });\n" +
    "    }\n" +
    "\n" +
    "    // API 代理示例\n" +
    "    if (url.pathname.startsWith(\"/api/proxy\")) {\n" +
    "      const targetUrl = url.searchParams.get(\"url\");\n" +
    "      if (!targetUrl) {\n" +
    "        return new Response(\"Missing url parameter\", { status: 400 });\n" +
    "      }\n" +
    "      const response = await fetch(targetUrl);\n" +
    "      return new Response(response.body, {\n" +
    "        headers: { \"Content-Type\": response.headers.get(\"Content-Type\") || \"text/plain\" }\n" +
    "      });\n" +
    "    }\n" +
    "\n" +
    "    return new Response(\"Not Found\", { status: 404 });\n" +
    "  }\n" +
    "}\n" +
    "\n" +
    "4. 部署\n" +
    "   wrangler deploy\n" +
    "\n" +
    "========================================\n" +
    "常用存储方案\n" +
    "========================================\n" +
    "\n" +
    "[KV（键值存储）] - 适合读多写少的场景\n" +
    "写入：\n" +
    "await env.MY_KV.put(\"key\", \"value\", { expirationTtl: 86400 });\n" +
    "读取：\n" +
    "const value = await env.MY_KV.get(\"key\");\n" +
    "\n" +
    "[R2（对象存储）] - 兼容 S3 API，零出站流量费\n" +
    "上传文件：\n" +
    "await env.MY_BUCKET.put(\"photos/cat.jpg\", fileBody, {\n" +
    "  httpMetadata: { contentType: \"image/jpeg\" }\n" +
    "});\n" +
    "获取文件：\n" +
    "const object = await env.MY_BUCKET.get(\"photos/cat.jpg\");\n" +
    "\n" +
    "[D1（SQLite 数据库）] - 边缘 SQL 数据库\n" +
    "const { results } = await env.DB.prepare(\n" +
    "  \"SELECT * FROM users WHERE email = ?\"\n" +
    ").bind(\"user@example.com\").all();\n" +
    "\n" +
    "========================================\n" +
    "性能优化建议\n" +
    "========================================\n" +
    "\n" +
    "1. 减少 CPU 时间：避免在 Worker 中做复杂计算\n" +
    "2. 使用 Cache API：缓存频繁访问的响应\n" +
    "3. 并发 fetch：用 Promise.all() 并行请求\n" +
    "4. 选择合适的存储：读多写少用 KV，大文件用 R2\n" +
    "\n" +
    "// 使用 Cache API\n" +
    "const cache = caches.default;\n" +
    "let response = await cache.match(request);\n" +
    "if (!response) {\n" +
    "  response = await fetch(request);\n" +
    "  ctx.waitUntil(cache.put(request, response.clone()));\n" +
    "}\n" +
    "\n" +
    "Cloudflare Workers 是目前性价比最高的边缘计算平台之一，特别适合个人开发者和中小型项目。"

/**
 * Body of the version-control guide, in the same one-line-per-literal layout. Command lines line
 * up their # remarks with runs of spaces, and the type table is drawn with | and - characters.
 * That alignment rests on spacing alone, and nothing in this file picks a monospaced font for the
 * Text that shows it. The \" sequences are Kotlin escapes, so the commit example appears with
 * ordinary double quotes.
 */
private val gitWorkflowContent =
    "========================================\n" +
    "Git 核心概念\n" +
    "========================================\n" +
    "\n" +
    "Git 是分布式版本控制系统，理解以下概念是高效使用 Git 的基础：\n" +
    "\n" +
    "- 工作区（Working Directory）：你电脑上的项目文件夹\n" +
    "- 暂存区（Staging Area）：git add 后的临时区域\n" +
    "- 本地仓库（Local Repository）：.git 目录，存储所有版本历史\n" +
    "- 远程仓库（Remote Repository）：GitHub/GitLab 等托管平台\n" +
    "\n" +
    "========================================\n" +
    "常用命令速查\n" +
    "========================================\n" +
    "\n" +
    "[基础操作]\n" +
    "git init                      # 初始化仓库\n" +
    "git clone <url>               # 克隆仓库\n" +
    "git status                    # 查看状态\n" +
    "git log --oneline --graph --all  # 查看提交历史\n" +
    "\n" +
    "[提交更改]\n" +
    "git add .                     # 添加所有更改到暂存区\n" +
    "git add -p                    # 交互式添加（推荐）\n" +
    "git commit -m \"feat: add user login\"  # 提交\n" +
    "git commit --amend            # 修改最后一次提交\n" +
    "\n" +
    "[分支管理]\n" +
    "git checkout -b feature/new-feature  # 创建并切换分支\n" +
    "git branch -a                 # 查看所有分支\n" +
    "git merge feature/new-feature # 合并分支\n" +
    "git rebase main               # 变基（保持历史整洁）\n" +
    "git branch -d feature/new-feature  # 删除分支\n" +
    "\n" +
    "========================================\n" +
    "Commit Message 规范\n" +
    "========================================\n" +
    "\n" +
    "推荐使用 Conventional Commits 格式：\n" +
    "\n" +
    "<type>(<scope>): <description>\n" +
    "[optional body]\n" +
    "[optional footer]\n" +
    "\n" +
    "常用 type：\n" +
    "| Type     | 说明         |\n" +
    "|----------|--------------|\n" +
    "| feat     | 新功能       |\n" +
    "| fix      | 修复 Bug     |\n" +
    "| docs     | 文档更新     |\n" +
    "| style    | 代码格式     |\n" +
    "| refactor | 重构         |\n" +
    "| perf     | 性能优化     |\n" +
    "| test     | 测试相关     |\n" +
    "| chore    | 构建/工具配置 |\n" +
    "\n" +
    "示例：\n" +
    "feat(auth): add JWT token refresh mechanism\n" +
    "\n" +
    "- Add refresh token endpoint\n" +
    "- Auto-refresh 5 minutes before expiry\n" +
    "- Store tokens in httpOnly cookies\n" +
    "\n" +
    "Closes #42\n" +
    "\n" +
    "========================================\n" +
    "分支策略\n" +
    "========================================\n" +
    "\n" +
    "[Git Flow] - 适合版本发布的项目\n" +
    "- main：生产环境代码\n" +
    "- develop：开发主线\n" +
    "- feature/*：功能分支\n" +
    "- release/*：发布准备\n" +
    "- hotfix/*：紧急修复\n" +
    "\n" +
    "[GitHub Flow] - 适合持续部署\n" +
    "- main：始终可部署\n" +
    "- feature/*：从 main 创建，合并回 main\n" +
    "\n" +
    "========================================\n" +
    "实用技巧\n" +
    "========================================\n" +
    "\n" +
    "1. 暂存工作现场\n" +
    "   git stash push -m \"WIP: working on login\"\n" +
    "   git stash pop\n" +
    "\n" +
    "2. 撤销操作\n" +
    "   git checkout -- < file>        # 撤销工作区更改\n" +
    "   git reset HEAD < file>         # 取消暂存\n" +
    "   git reset --soft HEAD~1       # 回退到某个提交（保留更改）\n" +
    "   git reset --hard HEAD~1       # 强制回退（丢弃更改）\n" +
    "\n" +
    "3. 合并多个提交\n" +
    "   git rebase -i HEAD~3\n" +
    "   # 将除第一个外的 pick 改为 squash\n" +
    "\n" +
    "4. 挑选特定提交\n" +
    "   git cherry-pick <commit-hash>\n" +
    "\n" +
    "好的 Git 习惯能让团队协作效率翻倍。记住：频繁提交、清晰的 commit message、合理使用分支。"

/**
 * Body of the CSS-utility guide. Its HTML samples are escaped for Kotlin, each \" turning into a
 * plain quote, and ArticleDetail shows them as literal text rather than rendering them as markup,
 * so tags and class lists appear character for character. Two sample lines inside the input
 * element end in a space before \n, and those trailing spaces are kept in the displayed text.
 */
private val tailwindCssContent =
    "========================================\n" +
    "为什么选择 Tailwind CSS？\n" +
    "========================================\n" +
    "\n" +
    "Tailwind CSS 是一个实用优先（Utility-First）的 CSS 框架，让你直接在 HTML 中使用预定义的类名来构建界面。\n" +
    "\n" +
    "核心优势：\n" +
    "- 无需命名：告别 class 命名烦恼\n" +
    "- 极致灵活：每个属性都是独立的类\n" +
    "- 响应式设计：内置断点前缀 sm: md: lg: xl:\n" +
    "- 暗色模式：dark: 前缀一键切换\n" +
    "- 极致优化：生产构建自动移除未使用的 CSS\n" +
    "\n" +
    "========================================\n" +
    "常用布局技巧\n" +
    "========================================\n" +
    "\n" +
    "[Flex 居中]\n" +
    "<div class=\"flex items-center justify-center h-screen\">\n" +
    "  <div>居中内容</div>\n" +
    "</div>\n" +
    "\n" +
    "[Grid 卡片布局]\n" +
    "<div class=\"grid grid-cols-1 sm:grid-cols-2 lg:grid-cols-3 gap-6\">\n" +
    "  <div class=\"p-6 bg-white rounded-lg shadow\">卡片 1</div>\n" +
    "  <div class=\"p-6 bg-white rounded-lg shadow\">卡片 2</div>\n" +
    "  <div class=\"p-6 bg-white rounded-lg shadow\">卡片 3</div>\n" +
    "</div>\n" +
    "\n" +
    "[粘性导航栏]\n" +
    "<nav class=\"sticky top-0 z-50 bg-white/80 backdrop-blur border-b\">\n" +
    "  <div class=\"max-w-6xl mx-auto px-4 h-16 flex items-center justify-between\">\n" +
    "    <span class=\"text-xl font-bold\">Logo</span>\n" +
    "    <div class=\"flex gap-6\">\n" +
    "      <a href=\"#\" class=\"hover:text-blue-600 transition-colors\">首页</a>\n" +
    "      <a href=\"#\" class=\"hover:text-blue-600 transition-colors\">关于</a>\n" +
    "    </div>\n" +
    "  </div>\n" +
    "</nav>\n" +
    "\n" +
    "========================================\n" +
    "组件示例\n" +
    "========================================\n" +
    "\n" +
    "[按钮变体]\n" +
    "<!-- 主要按钮 -->\n" +
    "<button class=\"px-6 py-3 bg-blue-600 text-white rounded-lg hover:bg-blue-700 active:scale-95 transition-all\">\n" +
    "  提交\n" +
    "</button>\n" +
    "\n" +
    "<!-- 轮廓按钮 -->\n" +
    "<button class=\"px-6 py-3 border-2 border-blue-600 text-blue-600 rounded-lg hover:bg-blue-50 transition-colors\">\n" +
    "  取消\n" +
    "</button>\n" +
    "\n" +
    "[输入框]\n" +
    "<div class=\"space-y-1\">\n" +
    "  <label class=\"text-sm font-medium text-gray-700\">邮箱</label>\n" +
    "  <input \n" +
    "    type=\"email\" \n" +
    "    class=\"w-full px-4 py-2 border border-gray-300 rounded-lg focus:ring-2 focus:ring-blue-500 focus:border-blue-500 outline-none transition-all\"\n" +
    "    placeholder=\"请输入邮箱\"\n" +
    "  />\n" +
    "</div>\n" +
    "\n" +
    "========================================\n" +
    "实用工具类组合\n" +
    "========================================\n" +
    "\n" +
    "| 效果         | 类名组合                              |\n" +
    "|-------------|--------------------------------------|\n" +
    "| 文字截断     | truncate                             |\n" +
    "| 隐藏滚动条   | scrollbar-hide                       |\n" +
    "| 宽高比容器   | aspect-video                         |\n" +
    "| 环形进度     | rounded-full                         |\n" +
    "| 骨架屏       | animate-pulse bg-gray-200            |\n" +
    "| 悬浮上移     | hover:-translate-y-1 transition-transform |\n" +
    "| 毛玻璃       | bg-white/70 backdrop-blur-lg         |\n" +
    "\n" +
    "========================================\n" +
    "与框架集成\n" +
    "========================================\n" +
    "\n" +
    "React / Next.js：\n" +
    "npm install -D tailwindcss postcss autoprefixer\n" +
    "npx tailwindcss init -p\n" +
    "\n" +
    "Vue / Nuxt：\n" +
    "npm install -D @nuxtjs/tailwindcss\n" +
    "\n" +
    "Tailwind CSS 的设计哲学是\"约束即自由\"——有限的工具类反而让你更快地做出决策，专注于产品而非样式。"

/**
 * Ordered catalogue that the list screen walks by index, so the order here is the order of the
 * cards. Each entry pairs a title and a short summary for the card with one of the body strings
 * above for the reader. The first summary holds a \n, so its card text has a forced line break,
 * while the other three summaries contain none. The list is private to this file and reaches
 * ArticleList only through KnowledgeBaseScreen's call.
 */
private val articles = listOf(
    KnowledgeArticle(
        title = "一加 Ace 2V 解锁 Bootloader、Root 及救砖教程",
        summary = "适用机型：一加 Ace 2V（PHP110） | 天玑 9000 | ColorOS 13（Android 13）\n" +
                "涵盖解锁 BL、Magisk Root、救砖恢复完整流程",
        content = onePlusAce2VContent
    ),
    KnowledgeArticle(
        title = "Cloudflare Workers 入门：构建无服务器 API",
        summary = "从零开始学习 Cloudflare Workers，涵盖核心概念、KV/R2/D1 存储方案、性能优化与实战代码示例",
        content = cloudflareWorkersContent
    ),
    KnowledgeArticle(
        title = "Git 工作流最佳实践：从入门到团队协作",
        summary = "Git 常用命令速查、Conventional Commits 规范、Git Flow/GitHub Flow 分支策略及实用技巧",
        content = gitWorkflowContent
    ),
    KnowledgeArticle(
        title = "Tailwind CSS 实战技巧：快速构建美观 UI",
        summary = "Flex/Grid 布局、组件示例（按钮/输入框/导航栏）、常用工具类组合及框架集成指南",
        content = tailwindCssContent
    )
)

/**
 * Entry point for the screen; the caller supplies onBack, which is invoked only from the list
 * view. While an article is open, the top bar's back goes through ArticleDetail's own lambda,
 * which clears the selection instead. Leaving the screen from the reader therefore takes two back
 * actions through the top bars: reader to list, then list to caller.
 */
@Composable
fun KnowledgeBaseScreen(onBack: () -> Unit) {
    // The single piece of screen state: null means the list is showing, and non-null names the
    // article being read. It is held with remember, so it lasts across recompositions while this
    // screen stays composed, and each change to it triggers the recomposition that swaps the two
    // views.
    var selectedArticle by remember { mutableStateOf<KnowledgeArticle?>(null) }

    // Choosing the view from the state, rather than stacking both, means only one of ArticleDetail
    // or ArticleList is in the composition at a time. Switching drops the other, so the reader's
    // remembered scroll position is discarded, and it starts at the top each time an article is
    // opened.
    if (selectedArticle != null) {
        // Kotlin cannot smart-cast a delegated local property, so the null check above does not
        // narrow its type and !! is needed. It holds here because this branch runs only after that
        // check in the same composition pass.
        ArticleDetail(
            article = selectedArticle!!,
            onBack = { selectedArticle = null }
        )
    } else {
        // Each card click stores the tapped article. For example, tapping the third card sets the
        // selection to the version-control guide, and the next recomposition shows it in
        // ArticleDetail. onBack is passed straight through to the caller unchanged.
        ArticleList(
            articles = articles,
            onArticleClick = { selectedArticle = it },
            onBack = onBack
        )
    }
}

/**
 * Renders the catalogue as cards inside CardListScreen. It does no filtering or sorting of its
 * own, so the card order and count follow the list it is given: four entries for the list above.
 */
@Composable
private fun ArticleList(
    articles: List<KnowledgeArticle>,
    onArticleClick: (KnowledgeArticle) -> Unit,
    onBack: () -> Unit
) {
    // The trailing lambda is handed to CardListScreen and calls items, so it declares rows rather
    // than drawing them directly. Rows are requested by count and index rather than by passing the
    // list itself.
    CardListScreen(title = "", onBack = onBack) {
        // items receives the size and builds each row from its position. With four articles the
        // indexes run 0 through 3, and index 2, for instance, picks the third entry.
        items(articles.size) { index ->
            val article = articles[index]
            // The click lambda captures this row's article, so each card reports its own entry
            // back through onArticleClick without looking up the index again later.
            EntryCard(article.title, article.summary) { onArticleClick(article) }
        }
    }
}

/**
 * Full-text reader for one article: a top bar with a back action, then title, divider and body in
 * a column that scrolls as a whole. It keeps no state besides the scroll position. Its onBack is
 * whatever the caller passes, here the lambda that clears the selection.
 */
@Composable
private fun ArticleDetail(article: KnowledgeArticle, onBack: () -> Unit) {
    // Modifier order decides the layout. fillMaxSize followed by padding(innerPadding) keeps the
    // scrolling area out from under the Scaffold's top bar. verticalScroll comes before
    // padding(16.dp), so the 16 dp margin is part of the scrolled content and moves with the text
    // instead of staying fixed at the viewport edges.
    Scaffold(topBar = { BackTopBar(title = "", onBack = onBack) }) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .verticalScroll(rememberScrollState())
                .padding(16.dp)
        ) {
            // The title uses the full onSurface color and bold weight, while the body below is
            // dimmed, which sets the title apart without a separate color.
            Text(
                text = article.title,
                style = MaterialTheme.typography.headlineSmall,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Bold
            )
            // The two 12 dp spacers around the 1 dp divider put 12 + 1 + 12 = 25 dp between the
            // bottom of the title and the top of the body.
            Spacer(modifier = Modifier.height(12.dp))
            // copy(alpha = 0.2f) keeps the red, green and blue of the theme's outline color and
            // sets its opacity to one fifth, so the rule follows light and dark themes while
            // staying faint.
            HorizontalDivider(
                thickness = 1.dp,
                color = MaterialTheme.colorScheme.outline.copy(alpha = 0.2f)
            )
            // Matching the spacer above keeps the divider centred in the gap between title and
            // body.
            Spacer(modifier = Modifier.height(12.dp))
            // The whole body is one Text, laid out as a single block, so the Column's scroll is
            // what lets long guides fit. The \n characters in the string become the line breaks,
            // and nothing here treats the rule lines, brackets or pipe tables as markup. The 0.85f
            // alpha on onSurface keeps the body slightly lighter than the title in any theme.
            Text(
                text = article.content,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.85f)
            )
        }
    }
}
